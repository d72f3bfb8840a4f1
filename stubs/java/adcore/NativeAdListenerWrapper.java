// Stand-in for Google Mobile Ads' internal wrapper that carries the native-ad-loaded listener.
package adcore;

import nativead.NativeAd2;

public class NativeAdListenerWrapper {
    public final NativeAd2.NativeAdListener2 listener;

    public NativeAdListenerWrapper(NativeAd2.NativeAdListener2 listener) {
        this.listener = listener;
    }
}
