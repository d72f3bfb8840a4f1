// Stand-in for Google Mobile Ads' AdListener (ad events; every method does nothing by default).
package bannerads;

public abstract class AdListener2 {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
