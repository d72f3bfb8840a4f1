// Stand-in for Google Mobile Ads' internal task that builds the app-open ad manager;
// run(context, false) builds it.
package adcore;

import android.content.Context;

public class AppOpenAdManagerTask {
    public AppOpenAdManagerTask(AdClientFactory factory, Context context, AdSizeParcel size, String adUnitId, AdapterCreator adapterCreator, int format) {
    }

    public AppOpenAdManager run(Context context, boolean unused) {
        return new AppOpenAdManager();
    }
}
