/*
 * When the ad is dismissed, pendingTarget is matched case-insensitively against three known
 * targets. A match stores an activity name in the shared PrefsHolder.pendingActivity and shows an
 * interstitial, and every dismissal then asks the owner to load the next interstitial. A failed
 * show does nothing.
 */
package app.wallpaper;

import app.ads2.AdInterstitialLauncher;
import app.prefs.PrefsHolder;
import admob.AdDisplayCallback;
import admob.AdError;

/**
 * Maps the owner's pendingTarget to a target activity name before the interstitial launches; an
 * unknown type sets nothing and only closes.
 */
public class ActivityOpener extends AdDisplayCallback {
    public final SettingRequest holder;

    @Override
    public void onAdFailedToShow(AdError adError) {
    }

    @Override
    public void onAdDismissed() {
        // pendingTarget must not be null, since equalsIgnoreCase is called on it.
        if (holder.owner.pendingTarget.equalsIgnoreCase("imageView")) {
            PrefsHolder.pendingActivity = "SelectThemeActivity";
            AdInterstitialLauncher.show(holder.owner.getActivity());
        } else if (holder.owner.pendingTarget.equalsIgnoreCase("background")) {
            PrefsHolder.pendingActivity = "BackgroundActivity";
            AdInterstitialLauncher.show(holder.owner.getActivity());
        } else if (holder.owner.pendingTarget.equalsIgnoreCase("border")) {
            PrefsHolder.pendingActivity = "EdgeLightingSettingActivity";
            AdInterstitialLauncher.show(holder.owner.getActivity());
        }
        holder.owner.loadInterstitialAd();
    }

    public ActivityOpener(SettingRequest holer) {
        super(0);
        this.holder = holer;
    }
}
