// Stand-in for Google Mobile Ads' AdLoader (second name): a context and its internal loader.
package adsdk;

import android.content.Context;

import adcore.RemoteAdLoader;

public class NativeAdLoader {
    public final Context context;
    public final RemoteAdLoader loaderService;

    public NativeAdLoader(Context context, RemoteAdLoader loaderService) {
        this.context = context;
        this.loaderService = loaderService;
    }
}
