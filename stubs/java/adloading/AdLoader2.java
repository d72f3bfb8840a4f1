// Stand-in for Google Mobile Ads' AdLoader (third name): a context and its internal loader.
package adloading;

import android.content.Context;

import adcore.RemoteAdLoader;

public class AdLoader2 {
    public final Context context;
    public final RemoteAdLoader loader;

    public AdLoader2(Context context, RemoteAdLoader loader) {
        this.context = context;
        this.loader = loader;
    }
}
