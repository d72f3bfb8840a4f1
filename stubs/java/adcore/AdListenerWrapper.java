// Stand-in for Google Mobile Ads' internal wrapper that carries an AdListener to the loader.
package adcore;

import bannerads.AdListener2;

public class AdListenerWrapper {
    public final AdListener2 listener;

    public AdListenerWrapper(AdListener2 listener) {
        this.listener = listener;
    }
}
