/*
 * Ad callbacks that log loads and failures, and on close load and immediately show the next
 * interstitial, which requires AdsConfig.activity to be set first.
 */
package app.ads2;

import android.util.Log;

import bannerads.AdListener2;

public class GoogleAdListener extends AdListener2 {
    @Override public void onAdLoaded() {
        Log.e("Edge_Manage_Ads_Class", "oGoogle nAdLoaded: ");
    }

    @Override public void onAdClosed() {
        AdInterstitialLauncher.load(AdsConfig.activity);
        AdInterstitialLauncher.show(AdsConfig.activity);
    }

    @Override public void onAdFailedToLoad(int i) {
        Log.e("Edge_Manage_Ads_Class", "google onAdFailedToLoad: " + i);
    }
}
