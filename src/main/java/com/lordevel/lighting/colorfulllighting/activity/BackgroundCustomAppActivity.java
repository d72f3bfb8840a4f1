/*
 * Lets the user pick a background from three pager pages and apply this app's edge-lighting live
 * wallpaper. The pager holds image, Unsplash and color fragments at pages 0, 1 and 2, reached by
 * swiping or by the tab icons through onClick. Tapping apply opens a dialog whose switch, when
 * turned on, opens the system live-wallpaper chooser for ServiceEdgeLighting. onResume then hides
 * or shows the apply button by whether this package's wallpaper is active. onCreate may also show
 * a rating dialog, and loads a banner that falls back to an Audience Network banner on failure.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ads2.AdsConfig;
import app.ads2.RatingRule;
import config.AdConfig;
import app.listeners.PagerIconListener;
import app.theme.FragmentListPagerAdapter;
import app.utils.AdsUtils;
import app.wallpaper.ColorBackgroundFragment;
import app.wallpaper.ImageBackgroundFragment;
import app.wallpaper.UnsplashBackgroundFragment;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import bannerads.AdListener2;
import bannerads.AdRequest;
import bannerads.AdSizes;
import bannerads.BannerAdView;

public class BackgroundCustomAppActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * One per instance, so a finished screen's banner does not outlive it.
     */
    public BannerAdView adBanner;
    public ImageView backButton, imageTabButton, colorTabButton, unsplashTabButton;
    public TextView applyText,titleText;
    public FragmentListPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public FrameLayout bannerContainer;
    /**
     * Created only after the first banner fails to load; null until then.
     */
    public AdView adView;
    public Switch alertSwitch;
    /**
     * A new dialog is built on each apply tap; alertSwitch points at the switch in the latest one,
     * and onResume uses both.
     */
    public Dialog applyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_background_custom);

        // Ask for a rating on every visit, every 2nd or every 3rd visit, depending on the rule's type
        if (AdsConfig.adsList != null && AdsUtils.isNetworkAvailable(this) && AdsConfig.adsList != null && AdsConfig.adsList.size() > 0 && AdsConfig.adsList.get(0).flags != null && ((RatingRule) AdsConfig.adsList.get(0).flags.showRate) != null) {
            // Any nonzero "isRated" value suppresses the prompt. Rule 1 shows it every time
            // without touching the counter. Rule 2 steps the shared static
            // AdsConfig.adsPositionIndex from 0 to 1 with no dialog, then from 1 to 2, which shows
            // the dialog and resets the counter to 0.
            if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() == 1 && borderController.preferences.getInt("isRated", 0) == 0) {
                showRateDialog();
            } else if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() == 2 && borderController.preferences.getInt("isRated", 0) == 0) {
                ++AdsConfig.adsPositionIndex;
                if (AdsConfig.adsPositionIndex == 2) {
                    showRateDialog();
                    AdsConfig.adsPositionIndex = 0;
                }
            } else {
                if (((RatingRule) AdsConfig.adsList.get(0).flags.showRate).getValue() == 3 && borderController.preferences.getInt("isRated", 0) == 0) {
                    // Same counter as rule 2, so the dialog shows on every third unrated visit:
                    // counts 1 and 2 pass, 3 triggers it and resets to 0.
                    ++AdsConfig.adsPositionIndex;
                    if (AdsConfig.adsPositionIndex == 3) {
                        showRateDialog();
                        AdsConfig.adsPositionIndex = 0;
                    }
                }
            }
        }

        // setupSurface runs on its own thread so onCreate does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundCustomAppActivity.this.setupSurface();
            }
        }).start();
        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.toolbarTitle);
        applyText = findViewById(R.id.tv_apply);
        colorTabButton=findViewById(R.id.color_bg_tab);
        unsplashTabButton=findViewById(R.id.unsplash_bg_tab);
        imageTabButton=findViewById(R.id.img_bg_tab);
        titleText.setText("Background");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps the other two pages loaded from any position.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Adding order fixes the page indices (image 0, Unsplash 1, color 2) that the
        // setCurrentItem calls in onClick depend on.
        this.pagerAdapter.addFragment(new ImageBackgroundFragment());
        this.pagerAdapter.addFragment(new UnsplashBackgroundFragment());
        this.pagerAdapter.addFragment(new ColorBackgroundFragment());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new PagerIconListener(BackgroundCustomAppActivity.this));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        backButton.setOnClickListener(this);
        applyText.setOnClickListener(this);
        colorTabButton.setOnClickListener(this);
        unsplashTabButton.setOnClickListener(this);
        imageTabButton.setOnClickListener(this);
        bannerContainer = (FrameLayout) findViewById(R.id.am_banner_container);
        // The banner is not put on screen until onAdLoaded; until then the container keeps
        // whatever it held.
        adBanner = new BannerAdView(this);
        AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());
        adBanner.setAdSize(AdSizes.bannerSize);
        adBanner.setAdUnitId(AdConfig.amBannerId);
        adBanner.loadAd(adRequest);
        adBanner.setAdListener(new AdListener2() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                try {
                    // Clearing first leaves the container holding only this banner; any exception
                    // here is printed and ignored.
                    BackgroundCustomAppActivity.this.bannerContainer.removeAllViews();
                    BackgroundCustomAppActivity.this.bannerContainer.addView(BackgroundCustomAppActivity.this.adBanner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }

            // Fall back to an Audience Network banner when the first banner fails
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is not used; any failure puts an Audience Network banner in place
                // of whatever the container holds.
                adView = new AdView(BackgroundCustomAppActivity.this, AdConfig.fbBannerId, AdSize.BANNER_HEIGHT_50);
                // Clearing first replaces the first banner, or any earlier fallback, with this
                // one.
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
                // Every callback is empty, so this banner stays in the container whether or not it
                // loads.
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }
                };
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each case returns at once; ids not listed fall to the default and do nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                return;
            case R.id.color_bg_tab:
                viewPager.setCurrentItem(2);
                return;
            case R.id.img_bg_tab:
                viewPager.setCurrentItem(0);
                return;
            case R.id.tv_apply:
                applyDialog = new Dialog(this, R.style.ThemeWithoutCorners);
                applyDialog.setCancelable(false);
                // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView below.
                applyDialog.requestWindowFeature(1);
                applyDialog.setCanceledOnTouchOutside(true);
                // Color 0 is fully transparent, so only the layout's own drawing shows behind the
                // content.
                applyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                applyDialog.setContentView(R.layout.enable_service_dialog_d);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with the height
                // fitted to the layout.
                applyDialog.getWindow().setLayout(-1, -2);
                alertSwitch = applyDialog.findViewById(R.id.sw_alert);
                alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only turning the switch on acts; turning it off does nothing here.
                        if (b) {
                            // This action with the component extra opens the system preview for
                            // ServiceEdgeLighting, where the user can set it as live wallpaper.
                            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(BackgroundCustomAppActivity.this, ServiceEdgeLighting.class));
                            BackgroundCustomAppActivity.this.startActivity(intent);
                            BackgroundCustomAppActivity.this.overridePendingTransition(R.anim.ani_fade_in, R.anim.ani_fade_out);
                            MainDesActivity.ratingShown = true;
                        }
                    }
                });
                applyDialog.show();
                return;
            case R.id.unsplash_bg_tab:
                viewPager.setCurrentItem(1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPause() {
        // Block touches while paused
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // 16 is FLAG_NOT_TOUCHABLE's value, so this undoes the flag onPause added.
        getWindow().clearFlags(16);
        WallpaperManager mWallpaperManager = WallpaperManager.getInstance(this);
        // Hide the apply button while this app's live wallpaper is active
        if (mWallpaperManager.getWallpaperInfo() != null && mWallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            // alertSwitch is non-null only after an apply tap has built the dialog; the dialog is
            // dismissed and its switch set on to match the active wallpaper.
            if (alertSwitch != null) {
                applyDialog.dismiss();
                alertSwitch.setChecked(true);
            }
            applyText.setVisibility(View.GONE);
        } else {
            // Here the switch is set off and the apply button shown, so the user can apply again.
            if (alertSwitch != null) {
                applyDialog.dismiss();
                alertSwitch.setChecked(false);
            }
            applyText.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

}
