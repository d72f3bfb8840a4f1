// Stand-in for Google Mobile Ads' internal task behind AdLoader.Builder (second name);
// create(context, false) gives the native ad loader builder.
package adsdk;

import android.content.Context;

public class AdLoaderBuilderTask extends adcore.AdLoaderBuilderTask {
    public AdLoaderBuilderTask(AdManagerCore manager, Context context, String adUnitId, AdapterCreator adapterCreator) {
        super(manager, context, adUnitId, adapterCreator);
    }

    public Object create(Context context, boolean unused) {
        return new AdLoaderBuilder();
    }
}
