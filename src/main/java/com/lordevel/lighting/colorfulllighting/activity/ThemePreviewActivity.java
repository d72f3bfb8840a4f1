/*
 * Shows a theme preview and lets the user either apply it as the edge-lighting live wallpaper or
 * open its settings. onCreate may show a rating dialog, loads the preview image named in the
 * launching intent, and saves the theme colors passed in its extras. When this app's wallpaper is
 * not active, the apply button shows a dialog whose switch opens the system picker, and onResume
 * later syncs that switch with the active wallpaper. The settings button stores a marker in
 * PrefsHolder.pendingActivity and shows an interstitial; settingReceiver, registered in onResume,
 * opens the settings screen when its broadcast arrives while that marker is set.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;

import app.wallpaper.MainFragment;

import app.ads2.AdsConfig;
import app.ads2.AdInterstitialLauncher;
import app.ads2.RatingRule;

import com.bumptech.glide.Glide;

import app.prefs.PrefsHolder;

import app.utils.AdsUtils;

public class ThemePreviewActivity extends BaseAppActivity implements View.OnClickListener {

    public static ImageView previewImage;
    /**
     * Points at the most recently created instance.
     */
    public static ThemePreviewActivity instance;
    public Switch alertSwitch;
    public Dialog applyDialog;
    public ImageView applyButton;
    public ImageView backButton;
    public ImageView settingButton;
    public TextView titleView;
    /**
     * Colors from the launching intent's "current_theme_color" extra; they stay null when the
     * intent has no extras.
     */
    public int[] themeColors;
    /**
     * Acts only while pendingActivity holds the marker set in onClick. It clears the marker after
     * launching, so later broadcasts with the same action open nothing.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PrefsHolder.pendingActivity.equals("EdgeLightingSettingActivity")) {
                ThemePreviewActivity.this.startActivity(new Intent(ThemePreviewActivity.this, TAEdgeLightingSettingActivity.class));
                PrefsHolder.pendingActivity = "";
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_theme_preview);
        instance = this;
        // The rating logic runs only with network access and a first ads entry whose flags carry a
        // showRate rule.
        if (AdsConfig.adsList != null && AdsUtils.isNetworkAvailable(this) && AdsConfig.adsList != null && AdsConfig.adsList.size() > 0 && AdsConfig.adsList.get(0).flags != null && AdsConfig.adsList.get(0).flags.showRate != null) {
            // Rule value 1 shows the dialog on every visit while isRated is still 0.
            if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() == 1 && borderController.preferences.getInt("isRated", 0) == 0) {
                showRateDialog();
            } else if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() == 2 && borderController.preferences.getInt("isRated", 0) == 0) {
                AdsConfig.adsPositionIndex++;
                if (AdsConfig.adsPositionIndex == 2) {
                    showRateDialog();
                    AdsConfig.adsPositionIndex = 0;
                }
            } else if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() != 3 || borderController.preferences.getInt("isRated", 0) != 0) {
            } else {
                // Value 3 fires on every third increment of the same counter.
                AdsConfig.adsPositionIndex++;
                if (AdsConfig.adsPositionIndex == 3) {
                    showRateDialog();
                    AdsConfig.adsPositionIndex = 0;
                }
            }
        }
        // setupSurface runs on its own thread, so onCreate does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ThemePreviewActivity.this.setupSurface();
            }
        }).start();
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.titleView = (TextView) findViewById(R.id.toolbarTitle);
        this.settingButton = (ImageView) findViewById(R.id.iv_setting);
        previewImage = (ImageView) findViewById(R.id.iv_preview_theme);
        this.applyButton = (ImageView) findViewById(R.id.iv_apply_theme);
        this.titleView.setText("EDGE Lighting");
        // Loads the image referenced by the string extra under PrefsHolder.themeExtraKey into the
        // preview.
        Glide.with(getApplicationContext()).load(getIntent().getStringExtra(PrefsHolder.themeExtraKey)).into(previewImage);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String str = PrefsHolder.pendingActivity;
            this.themeColors = extras.getIntArray("current_theme_color");

        }

        // The colors are saved as soon as the preview opens, not only when the theme is applied.
        MainFragment.saveColors(getApplicationContext(), themeColors);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.backButton.setOnClickListener(this);
        this.settingButton.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.iv_apply_theme) {
            WallpaperManager instance2 = WallpaperManager.getInstance(this);
            // The enable dialog is needed only when the current live wallpaper is not from this
            // package; otherwise the theme counts as applied and a toast confirms it.
            if (instance2.getWallpaperInfo() == null || !instance2.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                this.applyDialog = new Dialog(this, R.style.ThemeWithoutCorners);
                this.applyDialog.setCancelable(false);
                // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before
                // setContentView.
                this.applyDialog.requestWindowFeature(1);
                this.applyDialog.setCanceledOnTouchOutside(true);
                this.applyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                this.applyDialog.setContentView(R.layout.enable_service_dialog_d);
                // Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
                this.applyDialog.getWindow().setLayout(-1, -2);
                this.alertSwitch = (Switch) this.applyDialog.findViewById(R.id.sw_alert);
                this.alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                        // Switching on saves the colors again, then opens the system picker with
                        // ServiceEdgeLighting preselected; switching off does nothing here.
                        if (z) {
                            MainFragment.saveColors(ThemePreviewActivity.this.getApplicationContext(), themeColors);

                            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(ThemePreviewActivity.this, ServiceEdgeLighting.class));

                            ThemePreviewActivity.this.startActivity(intent);
                            ThemePreviewActivity.this.overridePendingTransition(R.anim.ani_fade_in, R.anim.ani_fade_out);
                            MainDesActivity.ratingShown = true;
                        }
                    }
                });
                this.applyDialog.show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Apply Success", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.iv_setting) {
            // Sets the marker that settingReceiver checks before it opens settings.
            PrefsHolder.pendingActivity = "EdgeLightingSettingActivity";
            AdInterstitialLauncher.show(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onResume.
        unregisterReceiver(this.settingReceiver);
        if (this.applyDialog != null) {
            this.applyDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Blocks touches while paused; onResume clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // 16 is the value of FLAG_NOT_TOUCHABLE, so this lifts the block set in onPause.
        getWindow().clearFlags(16);
        // The action is the package name plus ".EdgeLightingSettingActivity"; only broadcasts
        // carrying it reach settingReceiver.
        registerReceiver(this.settingReceiver, new IntentFilter(getPackageName() + ".EdgeLightingSettingActivity"));
        WallpaperManager instance2 = WallpaperManager.getInstance(this);
        // On return from the picker, the dialog closes and the switch shows whether this app's
        // wallpaper is now active; alertSwitch is non-null only once the dialog has been built.
        if (instance2.getWallpaperInfo() == null || !instance2.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            if (this.alertSwitch != null) {
                this.applyDialog.dismiss();
                this.alertSwitch.setChecked(false);
            }
        } else if (this.alertSwitch != null) {
            this.applyDialog.dismiss();
            this.alertSwitch.setChecked(true);
        }
        super.onResume();
    }

}
