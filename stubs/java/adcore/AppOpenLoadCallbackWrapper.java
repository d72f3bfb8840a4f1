// Stand-in for Google Mobile Ads' internal app-open load callback wrapper.
package adcore;

import admob.AdLoadCallback;

public class AppOpenLoadCallbackWrapper {
    public final AdLoadCallback callback;
    public final String adUnitId;

    public AppOpenLoadCallbackWrapper(AdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
