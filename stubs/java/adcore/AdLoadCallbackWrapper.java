// Stand-in for Google Mobile Ads' internal wrapper of a load callback and the ad it loads.
package adcore;

import interstitial.AdMobInterstitialLoadCallback;

public class AdLoadCallbackWrapper<T> {
    public final AdMobInterstitialLoadCallback callback;
    public final T ad;

    public AdLoadCallbackWrapper(AdMobInterstitialLoadCallback callback, T ad) {
        this.callback = callback;
        this.ad = ad;
    }
}
