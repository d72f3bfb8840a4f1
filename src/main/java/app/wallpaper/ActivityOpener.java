package app.wallpaper;

import app.ads2.AdInterstitialLauncher;
import app.config.PrefsHolder;
import t4.k_2;

/**
 * Maps the owner's settingType to a target activity name before the interstitial launches; an
 * unknown type sets nothing and only closes.
 */
public class ActivityOpener extends k_2 {
    public final SettingRequest holder;

    @Override
    public void d() {
    }

    @Override
    public void a() {
        if (holder.owner.settingType.equalsIgnoreCase("imageView")) {
            PrefsHolder.targetActivity = "SelectThemeActivity";
            AdInterstitialLauncher.launch(holder.owner.g());
        } else if (holder.owner.settingType.equalsIgnoreCase("background")) {
            PrefsHolder.targetActivity = "BackgroundActivity";
            AdInterstitialLauncher.launch(holder.owner.g());
        } else if (holder.owner.settingType.equalsIgnoreCase("border")) {
            PrefsHolder.targetActivity = "EdgeLightingSettingActivity";
            AdInterstitialLauncher.launch(holder.owner.g());
        }
        // Runs for every type, matched or not.
        holder.owner.close();
    }

    public ActivityOpener(SettingRequest holer) {
        super(0);
        this.holder = holer;
    }
}
