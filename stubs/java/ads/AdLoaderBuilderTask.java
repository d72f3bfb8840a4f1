// Stand-in for Google Mobile Ads' internal task behind AdLoader.Builder (third name);
// run(context, false) gives the native ad loader builder.
package ads;

import android.content.Context;

public class AdLoaderBuilderTask extends adcore.AdLoaderBuilderTask {
    public AdLoaderBuilderTask(AdManagerCore core, Context context, String adUnitId, AdapterCreator adapterCreator) {
        super(core, context, adUnitId, adapterCreator);
    }

    @Override
    public Object run(Context context, boolean unused) {
        return new AdLoaderBuilder();
    }
}
