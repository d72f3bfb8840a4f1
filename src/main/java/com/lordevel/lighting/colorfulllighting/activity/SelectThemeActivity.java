/*
 * Shows the edge-lighting border themes in a two-column grid and opens a preview of the chosen
 * one. onCreate builds sixteen ThemeItem entries, and their list positions 0 to 15 are the indexes
 * that the "selectedBorder" preference refers to. The preview button sets
 * PrefsHolder.pendingActivity and shows an interstitial. themeReceiver listens while the screen is
 * resumed and, once the flag is set, starts ThemePreviewActivity with that entry's thumbnail and
 * color. A banner ad is requested at startup, and a banner from a second ad network replaces it if
 * loading fails.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.colorfulllighting.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import app.theme.ThemeSelectAdapter;

import config.AdConfig;

import bannerads.AdListener2;
import bannerads.AdRequest;
import bannerads.AdSizes;
import bannerads.BannerAdView;

import app.model.ThemeItem;

import app.prefs.PrefsHolder;
import app.ads2.AdInterstitialLauncher;

/**
 * Screen for selecting the border theme of the edge lighting.
 */
public class SelectThemeActivity extends BaseAppActivity implements View.OnClickListener {

    public ImageView backButton, previewButton;
    public FrameLayout bannerContainer, fanBannerContainer;
    public TextView titleView;
    public RecyclerView themeList;
    public ArrayList<ThemeItem> themes = new ArrayList<>();
    public BannerAdView bannerAd;
    public AdView fanAdView;
    /**
     * Static references let code outside this activity reach the live screen and its adapter;
     * onCreate overwrites both each time the screen is created.
     */
    public static SelectThemeActivity instance;
    public static ThemeSelectAdapter themeAdapter;

    /**
     * Opens the preview screen for the selected theme when the preview action is pending.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored unless pendingActivity was set to this exact string. It is
            // cleared after one launch, so a repeated broadcast opens the preview only once.
            if (PrefsHolder.pendingActivity.equals("ThemePreviewActivity")) {
                Intent intent1 = new Intent(SelectThemeActivity.this, ThemePreviewActivity.class);

                // The stored index must lie in 0 to 15, the range of positions filled in onCreate;
                // any other value makes themes.get throw. With no stored value the first theme,
                // theme_1, is used.
                intent1.putExtra(PrefsHolder.themeExtraKey, themes.get(PrefsHolder.prefs.getInt("selectedBorder", 0)).thumbnailUrl);
                intent1.putExtra("current_theme_color", themes.get(PrefsHolder.prefs.getInt("selectedBorder", 0)).color);
                startActivity(intent1);

                /*Reset the pending action*/
                PrefsHolder.pendingActivity = "";
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen mode is requested before setContentView so it applies to the first layout
        // pass; FLAG_LAYOUT_NO_LIMITS is added later and also lets the content extend past the
        // screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_select_theme);
        instance = this;
        // The receiver and the adapter read settings through PrefsHolder.prefs, so it is assigned
        // here before either of them can run.
        PrefsHolder.prefs = this.getSharedPreferences("aspi.borderlight", Context.MODE_PRIVATE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                setupSurface();
            }
        }).start();

        backButton = (ImageView) this.findViewById(R.id.btnBack);
        titleView = (TextView) this.findViewById(R.id.toolbarTitle);
        previewButton = (ImageView) this.findViewById(R.id.iv_preview);
        themeList = (RecyclerView) this.findViewById(R.id.rv_select_theme);

        titleView.setText("EDGE Lighting");

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        backButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);

        themeList.setHasFixedSize(true);

        // The list starts empty, so the positions follow exactly the add order: index 0 is theme_1
        // and index 15 is theme_16.
        themes.clear();
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_1), PrefsHolder.theme1Color, "theme_1"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_2), PrefsHolder.theme2Color, "theme_2"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_3), PrefsHolder.theme3Color, "theme_3"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_4), PrefsHolder.theme4Color, "theme_4"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_5), PrefsHolder.theme5Color, "theme_5"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_6), PrefsHolder.theme6Color, "theme_6"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_7), PrefsHolder.theme7Color, "theme_7"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_8), PrefsHolder.theme8Color, "theme_8"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_9), PrefsHolder.theme9Color, "theme_9"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_10), PrefsHolder.theme10Color, "theme_10"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_11), PrefsHolder.theme11Color, "theme_11"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_12), PrefsHolder.theme12Color, "theme_12"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_13), PrefsHolder.theme13Color, "theme_13"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_14), PrefsHolder.theme14Color, "theme_14"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_15), PrefsHolder.theme15Color, "theme_15"));
        themes.add(new ThemeItem(resourceUri(R.drawable.ic_theme_16), PrefsHolder.theme16Color, "theme_16"));

        // Two columns in vertical order, so the sixteen themes fill eight rows.
        themeList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        themeAdapter = new ThemeSelectAdapter(this, getApplicationContext(), themes);
        themeList.setAdapter(themeAdapter);

        //AdMob banner
        bannerContainer = findViewById(R.id.am_banner_container);
        bannerAd = new BannerAdView(this);
        // The builder is left at its defaults, so the request carries no targeting extras.
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        AdRequest request = new AdRequest(builder);
        // Set the adSize and adUnitId for the bannerAd.
        bannerAd.setAdSize(AdSizes.bannerSize);
        bannerAd.setAdUnitId(AdConfig.amBannerId);

        // Initiate a generic request to load it with an ad.
        bannerAd.loadAd(request);
        // The listener is attached after loadAd, and only onAdLoaded and onAdFailedToLoad act; the
        // other callbacks do nothing.
        bannerAd.setAdListener(new AdListener2() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }


            // The fallback banner is placed in the same bannerContainer that would have held the
            // first banner, so the layout keeps one ad slot.
            @Override
            public void onAdFailedToLoad(int i) {
                // Fall back to a Facebook banner when the AdMob banner fails to load
                fanBannerContainer = findViewById(R.id.fan_banner_container);
                fanAdView = new AdView(SelectThemeActivity.this, AdConfig.fbBannerId, AdSize.BANNER_HEIGHT_50);
                // Anything already in the container is removed first, so it holds at most one
                // banner view.
                bannerContainer.removeAllViews();
                bannerContainer.addView(fanAdView);
                AdListener fanListener = new AdListener() {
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

                // Request an ad
                fanAdView.loadAd(fanAdView.buildLoadAdConfig().withAdListener(fanListener).build());
            }


            @Override
            public void onAdLoaded() {
                // If the view swap throws, the error is only printed and the screen stays without
                // a banner.
                try {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(bannerAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdOpened() {
            }
        });


    }

    public final String resourceUri(int resId) {
        return Uri.parse("android.resource://" + getPackageName() + "/" + resId).toString();
    }


    @Override
    public void onClick(View v) {
        // Preview opens the selected theme's preview, through the same broadcast as a theme tap.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.iv_preview:
                // The flag has to be set before the interstitial is shown, so the receiver accepts
                // the next broadcast it gets.
                PrefsHolder.pendingActivity = "ThemePreviewActivity";
                AdInterstitialLauncher.show(this);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onResume before the activity goes away.
        unregisterReceiver(themeReceiver);
    }

    @Override
    public void onPause() {
        // While the activity is paused its window ignores touches; onResume clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onResume();
        // The action name is this app's package plus ".ThemePreviewActivity", so only a broadcast
        // with that exact action reaches themeReceiver.
        registerReceiver(themeReceiver, new IntentFilter(getPackageName() + ".ThemePreviewActivity"));
    }
}
