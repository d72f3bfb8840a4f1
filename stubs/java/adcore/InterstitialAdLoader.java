// Stand-in for Google Mobile Ads' internal InterstitialAd loader for one ad unit.
package adcore;

import android.content.Context;

public class InterstitialAdLoader {
    public final Context context;
    public final String adUnitId;
    public final RemoteAdLoader remoteLoader = new RemoteAdLoader(null);

    public InterstitialAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
