// Stand-in for Google Mobile Ads' AdLoader: a context and the internal loader it loads with.
package adloader;

import android.content.Context;

import adcore.RemoteAdLoader;

public class AdLoaderClient {
    public final Context context;
    public final RemoteAdLoader remoteLoader;

    public AdLoaderClient(Context context, RemoteAdLoader remoteLoader) {
        this.context = context;
        this.remoteLoader = remoteLoader;
    }
}
