/*
 * Keeps one preloaded interstitial in static state and puts it in front of screen changes. show
 * records the activity in AdsConfig.activity. The ad listener later uses that activity to send the
 * pending broadcast when the ad is dismissed or fails. After a dismiss it also loads the next ad.
 * load must run before show for any ad to appear; otherwise show goes straight to the broadcast.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.prefs.PrefsHolder;
import config.AdConfig;

/**
 * Opens the pending screen: shows a loaded interstitial first, then broadcasts
 * package name + "." + PrefsHolder.pendingActivity (at once when no ad is loaded).
 */
public class AdInterstitialLauncher {
    private static InterstitialAd interstitialAd;
    /**
     * True only between a successful show call and the matching dismiss or error, so an error
     * during loading alone sends no broadcast.
     */
    private static boolean showing;

    public static void load(Activity activity) {
        final InterstitialAd ad = new InterstitialAd(activity, AdConfig.fbInterstitialId);
        interstitialAd = ad;
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override public void onInterstitialDisplayed(Ad a) { }

            @Override public void onInterstitialDismissed(Ad a) {
                showing = false;
                openPending(AdsConfig.activity);
                load(AdsConfig.activity);
            }

            @Override public void onError(Ad a, AdError error) {
                if (showing) {
                    showing = false;
                    openPending(AdsConfig.activity);
                }
            }

            @Override public void onAdLoaded(Ad a) { }

            @Override public void onAdClicked(Ad a) { }

            @Override public void onLoggingImpression(Ad a) { }
        }).build());
    }

    public static void show(Activity activity) {
        AdsConfig.activity = activity;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            showing = true;
            if (interstitialAd.show()) {
                return;
            }
            // show() returning false means the ad did not appear, so the flag is cleared and the
            // screen opens at once.
            showing = false;
        }
        openPending(activity);
    }

    private static void openPending(Activity activity) {
        String pkg = activity.getPackageName();
        activity.sendBroadcast(new Intent(pkg + "." + PrefsHolder.pendingActivity).setPackage(pkg));
    }
}
