// Stand-in for Google Mobile Ads' internal native-ad-loaded listener wrapper (third name).
package ads;

import nativead.NativeAd2;

public class NativeAdListenerWrapper extends adcore.NativeAdListenerWrapper {
    public NativeAdListenerWrapper(NativeAd2.NativeAdListener2 listener) {
        super(listener);
    }
}
