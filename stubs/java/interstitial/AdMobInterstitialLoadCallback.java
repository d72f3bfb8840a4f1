// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: onLoaded is onAdLoaded,
// onLoadFailed is onAdFailedToLoad.
package interstitial;

import admob.LoadAdError;

public abstract class AdMobInterstitialLoadCallback {
    public void onLoaded(Object ad) {
    }

    public void onLoadFailed(LoadAdError loadAdError) {
    }
}
