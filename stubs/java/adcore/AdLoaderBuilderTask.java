// Stand-in for Google Mobile Ads' internal task behind AdLoader.Builder(context, adUnitId);
// run(context, false) gives the native ad loader builder.
package adcore;

import android.content.Context;

public class AdLoaderBuilderTask {
    public final String adUnitId;

    public AdLoaderBuilderTask(AdClientFactory factory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object run(Context context, boolean unused) {
        return new AdLoaderBuilder();
    }
}
