/*
 * Lets the user tune the edge border drawn by the live wallpaper service: six swatch colors, cycle
 * speed, border size, corner radii and notch geometry. onCreate opens the shared preferences into
 * the static PrefsHolder.prefs, and every listener and init helper below reads and writes through
 * it, so those preferences must be open before any control is touched. Swatch colors travel as a
 * six-entry int array through MainFragment.loadColors and saveColors, and the swatch views are
 * retinted after each change. onResume keeps the apply dialog's switch in step with whether this
 * app's live wallpaper is active. A banner ad is loaded into a container, with a second banner
 * tried if the first fails.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import app.ads2.AdsConfig;
import app.ads2.RatingRule;
import app.utils.AdsUtils;
import config.AdConfig;
import bannerads.AdListener2;
import bannerads.AdRequest;
import bannerads.AdSizes;
import bannerads.BannerAdView;
import colordialog.ColorPickerButtonListener;
import colordialog.ColorPickerCallback;
import colordialog.ColorPickerDialogBuilder;
import colordialog.ColorRendererFactory;
import colorrenderer.WheelRenderer;
import app.wallpaper.MainFragment;
import colorslider.AlphaBar;
import colorslider.LightnessBar;
import colorview.ColorWheelView;
import colorview.OnColorChangedListener;
import app.prefs.PrefsHolder;

/**
 * Edge border settings screen: swatch colors, cycle speed, border size, corner radii and notch
 * shape. All values are stored in the "aspi.borderlight" preferences.
 */
public class TAEdgeLightingSettingActivity extends BaseAppActivity implements View.OnClickListener {
    public BannerAdView bannerAdView;
    public TextView applyBorderButton;
    public LinearLayout borderBackgroundLayout;
    public Switch notchShapeSwitch;
    public FrameLayout adContainer;
    public Switch alertSwitch;
    public ImageView backButton;
    /**
     * Built only on the first apply tap while this app's wallpaper is not active, so it stays null
     * until then; alertSwitch is set at the same moment, and onResume relies on that pairing.
     */
    public Dialog enableServiceDialog;
    public LinearLayout notchLayout;
    public RelativeLayout notchContainer;
    public AdView facebookAdView;
    public Space notchSpace;
    public TextView resetColorButton;
    /**
     * The picker uses this value as its first initial color, so it is read as an ARGB int; at its
     * starting -1 that is opaque white.
     */
    public int selectedColorIndex = -1;
    public TextView toolbarTitle;

    /**
     * Tints the six swatch backgrounds from the saved colors. Entry 0 goes to tv_color1 and entry
     * 5 to tv_color6. Callers guard it with an API 21 check because Drawable.setTint needs that
     * level.
     */
    public void updateColorTints() {
        View tv_color1 = this.findViewById(R.id.tv_color1);
        View tv_color2 = this.findViewById(R.id.tv_color2);
        View tv_color3 = this.findViewById(R.id.tv_color3);
        View tv_color4 = this.findViewById(R.id.tv_color4);
        View tv_color5 = this.findViewById(R.id.tv_color5);
        View tv_color6 = this.findViewById(R.id.tv_color6);
        // The array must hold at least six entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        int[] savedColors = MainFragment.loadColors(this);
        tv_color1.getBackground().setTint(savedColors[0]);
        tv_color2.getBackground().setTint(savedColors[1]);
        tv_color3.getBackground().setTint(savedColors[2]);
        tv_color4.getBackground().setTint(savedColors[3]);
        tv_color5.getBackground().setTint(savedColors[4]);
        tv_color6.getBackground().setTint(savedColors[5]);
    }

    /**
     * Closes the theme screens if their instances are still alive, then leaves this screen by the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        // These static instance fields may be null when those screens were never opened or have
        // already been cleaned up, hence the checks.
        Activity act = SelectThemeActivity.instance;
        if (act != null) {
            act.finish();
        }
        act = ThemePreviewActivity.instance;
        if (act != null) {
            act.finish();
        }
        ExitHelper.onBack();
        super.onBackPressed();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Only the back, apply and reset views register this activity as their click listener;
        // every other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                return;
            case R.id.iv_apply_border:
                WallpaperManager wm = WallpaperManager.getInstance(this);
                // The border counts as applied only when the current live wallpaper comes from
                // this package. For a static wallpaper, getWallpaperInfo returns null, and the
                // dialog is shown instead.
                if (wm.getWallpaperInfo() != null && wm.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    Toast.makeText(getApplicationContext(), "Apply Success", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    enableServiceDialog = new Dialog(this, R.style.ThemeWithoutCorners);
                    enableServiceDialog.setCancelable(false);
                    // Feature 1 is Window.FEATURE_NO_TITLE. The transparent ColorDrawable lets the
                    // layout's own shape show, and setLayout(-1, -2) makes the dialog match the
                    // screen width and wrap its height.
                    enableServiceDialog.requestWindowFeature(1);
                    enableServiceDialog.setCanceledOnTouchOutside(true);
                    enableServiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    enableServiceDialog.setContentView((int) R.layout.enable_service_dialog_d);
                    enableServiceDialog.getWindow().setLayout(-1, -2);
                    // A new dialog and switch are built on each tap that reaches this branch, so
                    // these fields always refer to the latest pair.
                    alertSwitch = (Switch) enableServiceDialog.findViewById(R.id.sw_alert);
                    alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            // Only switching on acts. Switching off leaves the wallpaper alone,
                            // and onResume later resets the switch to match the real state.
                            if (arg1) {
                                // Open the system live wallpaper picker for this app's service
                                Intent itLiveWallpaperTmp = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                                // The extra names ServiceEdgeLighting in this package, so the
                                // system picker opens straight on that wallpaper's preview.
                                itLiveWallpaperTmp.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(TAEdgeLightingSettingActivity.this, ServiceEdgeLighting.class));
                                TAEdgeLightingSettingActivity.this.startActivity(itLiveWallpaperTmp);
                                TAEdgeLightingSettingActivity.this.overridePendingTransition(R.anim.ani_fade_in, R.anim.ani_fade_out);
                                MainDesActivity.ratingShown = true;
                            }
                        }
                    });
                    enableServiceDialog.show();
                    return;
                }
            case R.id.iv_resetColor:
                // Resetting also sets the chosen border back to 0 and refreshes the theme list, if
                // that screen's adapter exists, so it does not keep showing the old selection.
                PrefsHolder.prefs.edit().putInt("selectedBorder", 0).apply();
                if (SelectThemeActivity.themeAdapter != null) {
                    SelectThemeActivity.themeAdapter.notifyDataSetChanged();
                }
                // The six defaults are stored in swatch order, so tv_color1 becomes red and
                // tv_color6 becomes yellow.
                MainFragment.saveColors(getApplicationContext(), new int[]{Color.parseColor("#ff0000"), Color.parseColor("#ff00ff"), Color.parseColor("#00ffff"), Color.parseColor("#00ff00"), Color.parseColor("#0000ff"), Color.parseColor("#ffff00")});
                if (Build.VERSION.SDK_INT >= 21) {
                    updateColorTints();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Opens a color picker for one swatch. colorIndex, from 0 to 5, chooses which entry of the
     * saved color array the OK button overwrites.
     */
    public class ColorPickerClickListener implements View.OnClickListener {
        public final int colorIndex;

        @Override
        public void onClick(final View v) {
            TAEdgeLightingSettingActivity activity = TAEdgeLightingSettingActivity.this;
            ColorPickerDialogBuilder pickerBuilder = new ColorPickerDialogBuilder(activity);
            pickerBuilder.dialogBuilder.setTitle("Choose color");
            // The picker starts from the activity's selectedColorIndex used as a color, not from
            // the swatch's saved color.
            pickerBuilder.initialColors[0] = TAEdgeLightingSettingActivity.this.selectedColorIndex;
            WheelRenderer renderer = ColorRendererFactory.getRenderer(1);
            pickerBuilder.colorWheelView.setRenderer(renderer);
            pickerBuilder.colorWheelView.setDensity(12);
            // The listener is empty, so wheel movements change nothing until OK is pressed.
            pickerBuilder.colorWheelView.colorChangedListeners.add(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int selectedColor) {
                }
            });
            // OK does a read-modify-write. It loads all six colors, replaces only entry colorIndex
            // and saves the array back, so the other swatches keep their values.
            ColorPickerButtonListener positiveListener = new ColorPickerButtonListener(pickerBuilder, new ColorPickerCallback() {
                @Override
                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                    int[] colors = MainFragment.loadColors(activity);
                    colors[colorIndex] = selectedColor;
                    MainFragment.saveColors(activity, colors);
                    if (Build.VERSION.SDK_INT >= 21) {
                        updateColorTints();
                    }
                }
            });
            pickerBuilder.dialogBuilder.setPositiveButton("ok", positiveListener);
            pickerBuilder.dialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            // This context is used below to turn the slider height dimension into pixels and to
            // build both sliders.
            Context context = pickerBuilder.dialogBuilder.getContext();

            // Set up the wheel, then the lightness and alpha sliders below it
            ColorWheelView wheelView = pickerBuilder.colorWheelView;
            Integer[] initialColors = pickerBuilder.initialColors;
            // getStartOffset chooses which initial slot is selected. An empty slot falls back to
            // -1, which is opaque white as a color int.
            int startOffset = pickerBuilder.getStartOffset(initialColors);
            wheelView.initialColors = initialColors;
            wheelView.colorSelection = startOffset;
            Integer startColor = initialColors[startOffset];
            wheelView.setColor(startColor == null ? -1 : startColor, true);
            pickerBuilder.colorWheelView.setShowBorder(true);

            // Each slider fills the width (-1) and takes its height from default_slider_height. It
            // is added under the wheel, linked to it, and seeded with the same start color.
            LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(-1,
                    ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
            (pickerBuilder.lightnessSlider = new LightnessBar(context)).setLayoutParams(lightnessParams);
            pickerBuilder.pickerContainer.addView(pickerBuilder.lightnessSlider);
            pickerBuilder.colorWheelView.setLightnessSlider(pickerBuilder.lightnessSlider);
            pickerBuilder.lightnessSlider.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColors));
            pickerBuilder.lightnessSlider.setShowBorder(true);

            LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(-1,
                    ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
            (pickerBuilder.alphaSlider = new AlphaBar(context)).setLayoutParams(alphaParams);
            pickerBuilder.pickerContainer.addView(pickerBuilder.alphaSlider);
            pickerBuilder.colorWheelView.setAlphaSlider(pickerBuilder.alphaSlider);
            pickerBuilder.alphaSlider.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColors));
            pickerBuilder.alphaSlider.setShowBorder(true);

            // The dialog is created only after both sliders are in the picker container, so they
            // appear in the shown view.
            pickerBuilder.dialogBuilder.create().show();
        }

        public ColorPickerClickListener(int i) {
            colorIndex = i;
        }
    }

    /**
     * Writes every progress change straight to prefKey, including changes made by setProgress, so
     * it must be attached after the bar's starting progress is set. It is used for speed and size
     * and does not touch the config-help flag.
     */
    public class PrefSaveSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public final String prefKey;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekbar, int i, boolean z) {
            // apply() writes to memory at once and to disk in the background, so frequent drag
            // updates do not block the UI thread.
            PrefsHolder.prefs.edit().putInt(prefKey, i).apply();
        }

        public PrefSaveSeekBarListener(String str) {
            prefKey = str;
        }
    }

    /**
     * Shows the notch controls, or the spacer in their place, and stores the choice under
     * enablenotch so onCreate can restore it next time.
     */
    public class NotchSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            if (z) {
                TAEdgeLightingSettingActivity.this.notchLayout.setVisibility(View.VISIBLE);
                notchSpace.setVisibility(View.GONE);
                PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enablenotch", true).apply();
                return;
            }
            TAEdgeLightingSettingActivity.this.notchLayout.setVisibility(View.GONE);
            notchSpace.setVisibility(View.VISIBLE);
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enablenotch", false).apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen runs full screen with the status bar hidden. Later, onCreate also adds
        // FLAG_LAYOUT_NO_LIMITS so the layout can extend past the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView((int) R.layout.activity_ta_edge_lighting_setting);
        // This must come before any preference read below. Mode 0 is Context.MODE_PRIVATE.
        PrefsHolder.prefs = getSharedPreferences("aspi.borderlight", 0);

        // Show the rate dialog depending on the configured rule and how often this screen was opened
        if (AdsConfig.adsList != null && AdsUtils.isNetworkAvailable(this) && AdsConfig.adsList != null && AdsConfig.adsList.size() > 0 && AdsConfig.adsList.get(0).flags != null && AdsConfig.adsList.get(0).flags.showRate != null) {
            if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() == 1 && borderController.preferences.getInt("isRated", 0) == 0) {
                showRateDialog();
            } else if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() == 2 && borderController.preferences.getInt("isRated", 0) == 0) {
                AdsConfig.adsPositionIndex++;
                if (AdsConfig.adsPositionIndex == 2) {
                    showRateDialog();
                    AdsConfig.adsPositionIndex = 0;
                }
            } else if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() == 3 && borderController.preferences.getInt("isRated", 0) == 0) {
                AdsConfig.adsPositionIndex++;
                if (AdsConfig.adsPositionIndex == 3) {
                    showRateDialog();
                    AdsConfig.adsPositionIndex = 0;
                }
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
               setupSurface();
            }
        }).start();


        backButton = (ImageView) this.findViewById(R.id.btnBack);
        toolbarTitle = (TextView) this.findViewById(R.id.toolbarTitle);
        resetColorButton = (TextView) this.findViewById(R.id.iv_resetColor);
        SeekBar speedBar = (SeekBar) this.findViewById(R.id.sb_speed);
        SeekBar sizeBar = (SeekBar) this.findViewById(R.id.sb_size);
        SeekBar topBar = (SeekBar) this.findViewById(R.id.sb_radius_top);
        SeekBar bottomBar = (SeekBar) this.findViewById(R.id.sb_radius_bottom);
        notchShapeSwitch = (Switch) this.findViewById(R.id.sw_enable_notch_shape);
        notchLayout = (LinearLayout) this.findViewById(R.id.ll_enable_notch);
        SeekBar heightNotch = (SeekBar) this.findViewById(R.id.seekbar_notch_height);
        SeekBar middleNotch = (SeekBar) this.findViewById(R.id.seekbar_notch_center_width);
        SeekBar sidesNotch = (SeekBar) this.findViewById(R.id.seekbar_notch_sides_width);
        SeekBar weightTop = (SeekBar) this.findViewById(R.id.seekbar_notch_width_top);
        SeekBar weightBottom = (SeekBar) this.findViewById(R.id.seekbar_notch_width_bottom);
        borderBackgroundLayout = (LinearLayout) this.findViewById(R.id.ly_apply_border);
        applyBorderButton = (TextView) this.findViewById(R.id.iv_apply_border);
        TextView color1 = (TextView) this.findViewById(R.id.tv_color1);
        TextView color2 = (TextView) this.findViewById(R.id.tv_color2);
        TextView color3 = (TextView) this.findViewById(R.id.tv_color3);
        TextView color4 = (TextView) this.findViewById(R.id.tv_color4);
        TextView color5 = (TextView) this.findViewById(R.id.tv_color5);
        TextView color6 = (TextView) this.findViewById(R.id.tv_color6);
        notchContainer = (RelativeLayout) this.findViewById(R.id.rl_enable_notch);
        notchSpace = (Space) this.findViewById(R.id.notch_ly_space);
        // The title is set in code here rather than taken from the layout.
        toolbarTitle.setText("Edge Border");
        if (Build.VERSION.SDK_INT >= 21) {
            updateColorTints();
        }
        setColorClickListener(R.id.tv_color1, 0);
        setColorClickListener(R.id.tv_color2, 1);
        setColorClickListener(R.id.tv_color3, 2);
        setColorClickListener(R.id.tv_color4, 3);
        setColorClickListener(R.id.tv_color5, 4);
        setColorClickListener(R.id.tv_color6, 5);
        // Each bar gets its saved or default progress before its listener is attached, so
        // restoring values does not write them back.
        initSeekBar(R.id.sb_speed, "aspi.borderlight.cyclespeed");
        initSeekBar(R.id.sb_size, "aspi.borderlight.bordersize");
        initNotchSeekBar(R.id.sb_radius_bottom, "aspi.borderlight.radiusbottom");
        initNotchSeekBar(R.id.sb_radius_top, "aspi.borderlight.radiustop");
        initNotchSeekBar(R.id.seekbar_notch_height, "aspi.borderlight.notchheight");
        initNotchSeekBar(R.id.seekbar_notch_center_width, "aspi.borderlight.notchmiddlewidth");
        initNotchSeekBar(R.id.seekbar_notch_sides_width, "aspi.borderlight.notchsideswidth");
        initNotchSeekBar(R.id.seekbar_notch_width_bottom, "aspi.borderlight.notchsideweighthbottom");
        initNotchSeekBar(R.id.seekbar_notch_width_top, "aspi.borderlight.notchsideweighthtop");
        // The switch is set before NotchSwitchListener is attached further down, so restoring the
        // state does not fire it. The preference is rewritten with the value just read.
        if (PrefsHolder.prefs.getBoolean("aspi.borderlight.enablenotch", false)) {
            notchLayout.setVisibility(View.VISIBLE);
            notchSpace.setVisibility(View.GONE);
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enablenotch", true).apply();
            notchShapeSwitch.setChecked(true);
        } else {
            notchLayout.setVisibility(View.GONE);
            notchSpace.setVisibility(View.VISIBLE);
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enablenotch", false).apply();
            notchShapeSwitch.setChecked(false);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        backButton.setOnClickListener(this);
        resetColorButton.setOnClickListener(this);
        applyBorderButton.setOnClickListener(this);
        notchShapeSwitch.setOnCheckedChangeListener(new NotchSwitchListener());
        // The banner is created in code and added to am_banner_container only once it has loaded.
        adContainer = (FrameLayout) findViewById(R.id.am_banner_container);
        bannerAdView = new BannerAdView(this);
        AdRequest.AdRequestBuilder adRequest = new AdRequest.AdRequestBuilder();
        AdRequest request = new AdRequest(adRequest);
        bannerAdView.setAdSize(AdSizes.bannerSize);
        bannerAdView.setAdUnitId(AdConfig.amBannerId);
        bannerAdView.loadAd(request);
        bannerAdView.setAdListener(new AdListener2() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoaded() {
                // The container is cleared first because addView throws IllegalStateException when
                // the banner already has a parent, which can happen if a load succeeds again. The
                // catch keeps such a throw from closing the screen.
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(bannerAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Fall back to a Facebook banner when the banner fails to load
            @Override
            public void onAdFailedToLoad(int i) {
                // Fallback banner replaces what the same container holds. Its listener callbacks are
                // all empty.
                facebookAdView = new AdView(TAEdgeLightingSettingActivity.this, AdConfig.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.removeAllViews();
                adContainer.addView(facebookAdView);
                AdListener listener = new AdListener() {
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
                };
                facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(listener).build());
            }


            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

        });
    }

    /**
     * Restores one corner-radius or notch bar and attaches the listener that also raises the
     * config-help flag. Both radius bars default to 30. The notch defaults are center width 88,
     * height 80, sides width 92, bottom weight 98 and top weight 43. Any other id keeps the
     * layout's progress.
     */
    public final void initNotchSeekBar(int layoutId, String key) {
        SeekBar notchSeekBar = (SeekBar) this.findViewById(layoutId);
        if (layoutId == R.id.sb_radius_top || layoutId == R.id.sb_radius_bottom) {
            notchSeekBar.setProgress(PrefsHolder.prefs.getInt(key, 30));
        } else {
            switch (layoutId) {
                case R.id.seekbar_notch_center_width:
                    notchSeekBar.setProgress(PrefsHolder.prefs.getInt(key, 88));
                    break;
                case R.id.seekbar_notch_height:
                    notchSeekBar.setProgress(PrefsHolder.prefs.getInt(key, 80));
                    break;
                case R.id.seekbar_notch_sides_width:
                    notchSeekBar.setProgress(PrefsHolder.prefs.getInt(key, 92));
                    break;
                case R.id.seekbar_notch_width_bottom:
                    notchSeekBar.setProgress(PrefsHolder.prefs.getInt(key, 98));
                    break;
                case R.id.seekbar_notch_width_top:
                    notchSeekBar.setProgress(PrefsHolder.prefs.getInt(key, 43));
                    break;
            }
        }
        notchSeekBar.setOnSeekBarChangeListener(new ConfigHelpSeekBarListener(key));
    }

    /**
     * Restores the size bar, which defaults to 20, or the speed bar, which defaults to 10. Any
     * other id keeps its layout progress but still saves changes under key.
     */
    public final void initSeekBar(int layoutId, String key) {
        SeekBar seekBar = (SeekBar) this.findViewById(layoutId);
        switch (layoutId) {
            case R.id.sb_size:
                seekBar.setProgress(PrefsHolder.prefs.getInt(key, 20));
                break;
            case R.id.sb_speed:
                seekBar.setProgress(PrefsHolder.prefs.getInt(key, 10));
                break;
        }
        seekBar.setOnSeekBarChangeListener(new PrefSaveSeekBarListener(key));
    }

    /**
     * Each swatch view gets its own listener holding the swatch's array index.
     */
    public final void setColorClickListener(int viewId, int colorIndex) {
        TextView colorView = (TextView) this.findViewById(viewId);
        colorView.setOnClickListener(new ColorPickerClickListener(colorIndex));
    }

    @Override
    public void onPause() {
        // While paused, the window ignores touches so nothing reacts during the switch to another
        // screen. onResume clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, the flag added in onPause.
        getWindow().clearFlags(16);
        LinearLayout linearLayout;
        Resources resources;
        // When enableimage is off, the apply area gets the ic_transparent drawable. When it is on,
        // the area gets the plain transparent color.
        if (!PrefsHolder.prefs.getBoolean("aspi.borderlight.enableimage", false)) {
            linearLayout = borderBackgroundLayout;
            resources = getResources();
            int i = R.drawable.ic_transparent;
            linearLayout.setBackground(resources.getDrawable(i));
        } else {
            linearLayout = borderBackgroundLayout;
            resources = getResources();
            int i = R.color.transparent;
            linearLayout.setBackground(resources.getDrawable(i));
        }
        // On returning, for example from the system wallpaper picker, the dialog closes and its
        // switch shows whether this app's wallpaper is now active.
        WallpaperManager wm = WallpaperManager.getInstance(this);
        if (wm.getWallpaperInfo() == null || !wm.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            // A non-null alertSwitch means the dialog was built too, because both are assigned
            // together in onClick.
            if (alertSwitch != null) {
                enableServiceDialog.dismiss();
                alertSwitch.setChecked(false);
            }
        } else if (alertSwitch != null) {
            enableServiceDialog.dismiss();
            alertSwitch.setChecked(true);
        }
        setSw_shape(notchContainer);
        super.onResume();
    }

    /**
     * Saves a corner or notch bar's progress under prefKey. While a drag is in progress it also
     * sets showconfighelp to true, and sets it back to false on release, so the flag is true only
     * while a drag is happening.
     */
    public class ConfigHelpSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public final String prefKey;

        public ConfigHelpSeekBarListener(String key) {
            prefKey = key;
        }

        @Override
        public void onProgressChanged(SeekBar seekbar, int i, boolean z) {
            // Like the speed and size bars, this saves every step of a drag, not just the final
            // value.
            PrefsHolder.prefs.edit().putInt(prefKey, i).apply();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.showconfighelp", true).apply();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.showconfighelp", false).apply();
        }


    }

}
