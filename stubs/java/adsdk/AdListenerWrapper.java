// Stand-in for Google Mobile Ads' internal AdListener wrapper (second name).
package adsdk;

import bannerads.AdListener2;

public class AdListenerWrapper extends adcore.AdListenerWrapper {
    public AdListenerWrapper(AdListener2 listener) {
        super(listener);
    }
}
