// Stand-in for Google Mobile Ads' AdLoadCallback (app-open ad). The int argument has no effect.
package admob;

public abstract class AdLoadCallback {
    public AdLoadCallback(int unused) {
    }

    /**
     * Takes Object; the real AdLoadCallback is generic in the ad type.
     */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
