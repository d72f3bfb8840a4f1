// Stand-in for Google Mobile Ads' internal AdListener wrapper (third name).
package ads;

import bannerads.AdListener2;

public class AdListenerWrapper extends adcore.AdListenerWrapper {
    public AdListenerWrapper(AdListener2 listener) {
        super(listener);
    }
}
