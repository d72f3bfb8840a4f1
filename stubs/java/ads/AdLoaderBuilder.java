// Stand-in for Google Mobile Ads' internal task behind AdLoader.Builder (third name);
// build(context, false) gives the native ad loader builder.
package ads;

import android.content.Context;

public class AdLoaderBuilder extends adcore.AdLoaderBuilderTask {
    public AdLoaderBuilder(AdManagerCore core, Context context, String adUnitId, NativeAdRequestCallback adapterCreator) {
        super(core, context, adUnitId, adapterCreator);
    }

    public Object build(Context context, boolean unused) {
        return new NativeAdLoader();
    }
}
