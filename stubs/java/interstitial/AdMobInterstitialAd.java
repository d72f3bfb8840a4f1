// Stand-in for Google Mobile Ads' InterstitialAd (never loaded here, so never built).
package interstitial;

import android.app.Activity;

import admob.AdDisplayCallback;

public abstract class AdMobInterstitialAd {
    public abstract void show(Activity activity);

    public abstract void setContentCallback(AdDisplayCallback callback);
}
