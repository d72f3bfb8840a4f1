// Stand-in for Google Mobile Ads' NativeAd and its OnNativeAdLoadedListener (no ad ever loads).
package nativead;

/**
 * Unlike Google Mobile Ads' NativeAd, this class declares no members at all, so calls such as
 * getHeadline or destroy have nothing to reach here.
 */
public abstract class NativeAd2 {
    public interface NativeAdListener2 {
        void onNativeAdLoaded(NativeAd2 nativeAd);
    }
}
