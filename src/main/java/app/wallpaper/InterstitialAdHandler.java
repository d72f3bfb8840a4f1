/*
 * Listens to the Facebook interstitial that MainFragment falls back to. When the user closes it,
 * maps the fragment's pendingTarget to a screen name in PrefsHolder.pendingActivity, calls
 * AdInterstitialLauncher.show, and loads the next ad. Every other callback is empty.
 */
package app.wallpaper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.ads2.AdInterstitialLauncher;
import app.prefs.PrefsHolder;

public class InterstitialAdHandler implements InterstitialAdListener {

    public final MainFragment fragment;

    public InterstitialAdHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Matching ignores case. A target other than "imageView", "background" or "border" leaves
        // pendingActivity unchanged and calls nothing.
        if (fragment.pendingTarget.equalsIgnoreCase("imageView")) {
            PrefsHolder.pendingActivity = "SelectThemeActivity";
            AdInterstitialLauncher.show(fragment.getActivity());
        } else if (fragment.pendingTarget.equalsIgnoreCase("background")) {
            PrefsHolder.pendingActivity = "BackgroundActivity";
            AdInterstitialLauncher.show(fragment.getActivity());
        } else if (fragment.pendingTarget.equalsIgnoreCase("border")) {
            PrefsHolder.pendingActivity = "EdgeLightingSettingActivity";
            AdInterstitialLauncher.show(fragment.getActivity());
        }
        // This reload runs after every dismissal, so the fragment's isAdLoaded check can pass
        // again on a later click.
        fragment.fbInterstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
