/*
 * Abstract: subclasses handle the load result, and this level only fixes the owning MainFragment,
 * which is set once in the constructor.
 */
package app.wallpaper;

import interstitial.AdMobInterstitialLoadCallback;

/**
 * MainFragment's interstitial load callback; owner is the fragment whose pendingTarget the
 * content callback reads when the ad closes.
 */
public abstract class SettingRequest extends AdMobInterstitialLoadCallback {
    public final MainFragment owner;

    public SettingRequest(MainFragment owner) {
        this.owner = owner;
    }
}
