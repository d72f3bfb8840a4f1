/*
 * Drives the main screen: a switch that shows and toggles whether this package's live wallpaper is
 * active, three tiles that lead to the theme, border and background screens, a share tile, and a
 * native ad slot. Navigation takes two steps. onClick records pendingTarget, or a screen name in
 * PrefsHolder.pendingActivity, perhaps after showing an interstitial. navReceiver later starts the
 * screen named in pendingActivity and clears it. loadInterstitialAd fills adMobInterstitial or, if
 * that fails, fbInterstitialAd, and onClick tries them in that order. Static helpers save and load
 * the border colour list as comma-separated hex.
 */
package app.wallpaper;

import adcore.AdClientFactory;
import adcore.AdListenerWrapper;
import adcore.AdLoadCallbackWrapper;
import adcore.AdLoaderBuilder;
import adcore.AdLoaderBuilderTask;
import adcore.AdRequestBuilder;
import adcore.AdRequestConfig;
import adcore.AdRequestParcels;
import adcore.AdapterCreator;
import adcore.InterstitialAdLoader;
import adcore.MobileAdsSingleton;
import adcore.NativeAdListenerWrapper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.CommonUse.TemplateView;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivity;
import com.lordevel.lighting.colorfulllighting.activity.MainDesActivity;
import com.lordevel.lighting.colorfulllighting.activity.SelectThemeActivity;
import com.lordevel.lighting.colorfulllighting.activity.TAEdgeLightingSettingActivity;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;

import interstitial.AdMobInterstitialAd;
import interstitial.AdMobInterstitialLoadCallback;
import adlog.AdLogger;
import config.AdConfig;
import template.NativeAdStyles;
import bannerads.AdListener2;
import adloader.AdLoaderClient;
import admob.LoadAdError;
import nativead.NativeAd2;
import app.ads2.AdInterstitialLauncher;
import app.prefs.PrefsHolder;
import app.utils.AdsUtils;
import util.WallpaperSettings;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.ArrayList;

public class MainFragment extends Fragment implements View.OnClickListener {

    //region variable
    public static Switch wallpaperSwitch;
    /**
     * Static, so every instance shares them and they keep the views from the last onCreateView
     * call.
     */
    public static LinearLayout selectThemeLayout;
    public static LinearLayout edgeBorderLayout;
    public static LinearLayout backgroundLayout;
    public static LinearLayout shareAppLayout;
    public static RelativeLayout wallpaperLayout;

    /**
     * A placeholder that is hidden when either native ad loads and shown again if the fallback
     * native ad fails.
     */
    public ImageView squareImage;
    public FrameLayout nativeAdContainer;
    /**
     * Created only inside the primary native ad's failure callback; it stays null otherwise.
     */
    public NativeAd fbNativeAd;
    public InterstitialAd fbInterstitialAd;
    /**
     * Non-null only after a successful load; onClick shows it before trying fbInterstitialAd.
     */
    public AdMobInterstitialAd adMobInterstitial;
    /**
     * One of "imageView", "border" or "background", set by onClick before an ad shows.
     * InterstitialAdHandler matches it, ignoring case, when a Facebook interstitial closes.
     */
    public String pendingTarget = "";
    //endregion

    //region life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedV) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        loadInterstitialAd();
        // Opens the "aspi.borderlight" file with mode 0 (MODE_PRIVATE), the same file that
        // saveColors and loadColors open directly, and stores it in the shared PrefsHolder.prefs.
        PrefsHolder.prefs = requireContext().getSharedPreferences("aspi.borderlight", 0);
        LinearLayout mainLy = view.findViewById(R.id.main_ly);
        wallpaperLayout = view.findViewById(R.id.rl_wallpaper);
        wallpaperSwitch = view.findViewById(R.id.sw_set_wallpaper);
        selectThemeLayout = view.findViewById(R.id.ly_select_theme);
        edgeBorderLayout = view.findViewById(R.id.ly_edge_border);
        backgroundLayout = view.findViewById(R.id.ly_background);
        shareAppLayout = view.findViewById(R.id.ly_shareApp);
        nativeAdContainer = view.findViewById(R.id.am_native_advance);
        squareImage = view.findViewById(R.id.img_square);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(requireContext());
        // getWallpaperInfo returns null for a static image wallpaper, so the switch starts
        // checked, and ratingShown true, only when the active live wallpaper comes from this
        // package.
        if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getActivity().getPackageName())) {
            wallpaperSwitch.setChecked(true);
            MainDesActivity.ratingShown = true;
        } else {
            wallpaperSwitch.setChecked(false);
            MainDesActivity.ratingShown = false;
        }
        // The listener is attached after the setChecked calls, so setting the starting state does
        // not open the wallpaper chooser or clear the wallpaper.
        wallpaperSwitch.setOnCheckedChangeListener(new WallpaperSwitchListener());
        selectThemeLayout.setOnClickListener(MainFragment.this);
        edgeBorderLayout.setOnClickListener(MainFragment.this);
        backgroundLayout.setOnClickListener(MainFragment.this);
        shareAppLayout.setOnClickListener(MainFragment.this);
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        // The template is inflated with the container for layout params but attached by hand
        // below. Both templates stay hidden until an ad loads.
        final View adView = inflater2.inflate(R.layout.am_activity_native_ads_temp, nativeAdContainer, false /* attachToRoot */);
        final TemplateView largeTemplateView = adView.findViewById(R.id.my_template_large);
        final TemplateView smallTemplateView = adView.findViewById(R.id.my_template_small);
        smallTemplateView.setVisibility(View.GONE);
        largeTemplateView.setVisibility(View.GONE);
        // Clearing first means the container holds only this template view, even if the container
        // already had children.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

        FragmentActivity activity = getActivity();
        String nativeAdUnitId = AdConfig.amNativeAdvanceId;
        // If the fragment is detached, getActivity() is null and this throws NullPointerException
        // with the given message, so no native ad request is made.
        Preconditions.checkNotNull(activity, "context cannot be null");
        AdClientFactory clientFactory = MobileAdsSingleton.instance.clientFactory;
        AdapterCreator adapterCreator = new AdapterCreator();
        AdLoaderBuilder builder = (AdLoaderBuilder) new AdLoaderBuilderTask(clientFactory, activity, nativeAdUnitId, adapterCreator).run(activity, false);
        // On success, only the large template is shown and filled; the small template stays gone
        // and the placeholder is hidden.
        NativeAd2.NativeAdListener2 nativeAdLoadedListener = new NativeAd2.NativeAdListener2() {
            @Override
            public void onNativeAdLoaded(NativeAd2 nativeAd2) {
                Log.e("NativeAds", "Loaded");
                NativeAdStyles styles = new NativeAdStyles();
                largeTemplateView.setVisibility(View.VISIBLE);
                squareImage.setVisibility(View.GONE);
                largeTemplateView.setStyles(styles);
                largeTemplateView.setNativeAd(nativeAd2);
            }
        };
        // A RemoteException here is only logged; the ad listener, build and request below still
        // run.
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdLoadedListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }

        // The error code is ignored. Each failure builds a new Facebook NativeAd and overwrites
        // fbNativeAd.
        AdListener2 adListener = new AdListener2() {
            @Override
            public void onAdFailedToLoad(int i) {
                // fall back to a Facebook native ad
                fbNativeAd = new NativeAd(MainFragment.this.getActivity(), AdConfig.fbNativeId);
                com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Restores the placeholder so the slot is not blank when both sources
                        // fail.
                        squareImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The rendered 300-height view is added beside the hidden template view,
                        // because the container is not cleared again.
                        View adView = NativeAdView.render(MainFragment.this.getActivity(), fbNativeAd, NativeAdView.Type.HEIGHT_300);
                        if (squareImage != null)
                            squareImage.setVisibility(View.GONE);
                        nativeAdContainer.addView(adView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            }
        };
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to set AdListener.", e);
        }
        AdLoaderClient adLoader;
        // If build throws, adLoader is null and the request at the loadAd call is skipped, so
        // neither native ad loads.
        try {
            adLoader = new AdLoaderClient(activity, builder.build());
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
            adLoader = null;
        }
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        // The request marks this one device id as a test device.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestConfig adRequest = new AdRequestConfig(requestBuilder);
        try {
            if (adLoader != null) adLoader.remoteLoader.loadAd(AdRequestParcels.toParcel(adLoader.context, adRequest));
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }

        return view;
    }

    /**
     * Removes navReceiver in onDestroy, although onResume registers it every time the fragment
     * resumes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onResume.
        getActivity().unregisterReceiver(navReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks touches on the window while paused; onResume clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The same navReceiver listens for three actions, each the package name plus a screen
        // suffix. The receiver reads only pendingActivity, so any of them starts whichever screen
        // is pending.
        getActivity().registerReceiver(navReceiver, new IntentFilter(requireContext().getPackageName() + ".SelectThemeActivity"));
        getActivity().registerReceiver(navReceiver, new IntentFilter(requireContext().getPackageName() + ".EdgeLightingSettingActivity"));
        getActivity().registerReceiver(navReceiver, new IntentFilter(requireContext().getPackageName() + ".BackgroundActivity"));
    }

    //endregion

    //region listener
    @Override
    public void onClick(View v) {
        // The three navigation tiles share this case and are told apart by id below.
        switch (v.getId()) {
            case R.id.ly_background:
            case R.id.ly_edge_border:
            case R.id.ly_select_theme:
                int motId = v.getId();
                // Tries adMobInterstitial first, then fbInterstitialAd only if it finished
                // loading. Only when neither is ready does it set pendingActivity directly and
                // call AdInterstitialLauncher.show. On the Facebook path, InterstitialAdHandler
                // sets pendingActivity after the ad closes.
                if (motId == R.id.ly_select_theme) {
                    pendingTarget = "imageView";
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(getActivity());
                    } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.show();
                    } else {
                        PrefsHolder.pendingActivity = "SelectThemeActivity";
                        AdInterstitialLauncher.show(getActivity());
                    }
                } else if (motId == R.id.ly_edge_border) {
                    // Same order of tries as the theme tile, for the edge-border screen.
                    pendingTarget = "border";
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(getActivity());
                    } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.show();
                    } else {
                        PrefsHolder.pendingActivity = "EdgeLightingSettingActivity";
                        AdInterstitialLauncher.show(getActivity());
                    }
                } else {
                    pendingTarget = "background";
                    // WallpaperSettings.activity is set before getPendingItems and
                    // requestPendingItems are called.
                    WallpaperSettings.activity = getActivity();
                    boolean allowShowThemeAds = false;
                    // Only an empty pending list lets the background tile go on. Otherwise it asks
                    // for the items and this click shows no ad and goes nowhere; a later click
                    // that finds the list empty goes on.
                    if (((ArrayList) WallpaperSettings.getPendingItems()).size() == 0) {
                        allowShowThemeAds = true;
                    } else {
                        WallpaperSettings.requestPendingItems();
                    }
                    if (allowShowThemeAds) {
                        if (adMobInterstitial != null) {
                            adMobInterstitial.show(getActivity());
                        } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                            fbInterstitialAd.show();
                        } else {
                            PrefsHolder.pendingActivity = "BackgroundActivity";
                            AdInterstitialLauncher.show(getActivity());
                        }
                    }
                }
                break;
            case R.id.ly_shareApp:
                // Shares the app by its package name, passing an empty string as the third
                // argument.
                AdsUtils.shareApp(getActivity(), getActivity().getPackageName(), "");
                break;
        }
    }

    public class WallpaperSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            WallpaperManager wpm = WallpaperManager.getInstance(getActivity());
            if (b) {
                // Checking the switch opens the system live-wallpaper chooser with
                // ServiceEdgeLighting preselected, but only if this package's wallpaper is not
                // already active; otherwise it does nothing.
                if (wpm.getWallpaperInfo() == null || !wpm.getWallpaperInfo().getPackageName().equals(getActivity().getPackageName())) {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(getActivity(), ServiceEdgeLighting.class));
                    startActivity(intent);
                    // Swaps the default activity transition for a fade in and fade out.
                    getActivity().overridePendingTransition(R.anim.ani_fade_in, R.anim.ani_fade_out);
                    MainDesActivity.ratingShown = false;
                }
            } else if (wpm.getWallpaperInfo() != null && wpm.getWallpaperInfo().getPackageName().equals(getActivity().getPackageName())) {
                try {
                    wpm.clear();
                    MainDesActivity.ratingShown = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // FLAG_LAYOUT_NO_LIMITS is set after the attempt whether or not clear succeeded.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }
    //endregion

    public android.content.BroadcastReceiver navReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent navigateIntent = null;

            // The intent's action is not checked. An empty or unknown pending name returns early
            // and leaves pendingActivity as it is.
            if (PrefsHolder.pendingActivity.equals("SelectThemeActivity")) {
                navigateIntent = new Intent(getActivity(), SelectThemeActivity.class);
            } else if (PrefsHolder.pendingActivity.equals("EdgeLightingSettingActivity")) {
                navigateIntent = new Intent(getActivity(), TAEdgeLightingSettingActivity.class);
            } else if (PrefsHolder.pendingActivity.equals("BackgroundActivity")) {
                navigateIntent = new Intent(getActivity(), BackgroundCustomAppActivity.class);
            } else {
                return;
            }

            startActivity(navigateIntent);
            // Cleared after the start, so a repeated broadcast does not open the same screen a
            // second time.
            PrefsHolder.pendingActivity = "";
        }
    };

    //region method
    public static void saveColors(Context context, int[] colors) {
        // Opens the same "aspi.borderlight" file as PrefsHolder.prefs, with mode MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("aspi.borderlight", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Integer.toHexString writes lowercase hex without leading zeros; for example,
        // {0xFFFF0000, 0xFF00FF00} becomes "ffff0000,ff00ff00".
        StringBuilder colorString = new StringBuilder();
        for (int color : colors) {
            colorString.append(Integer.toHexString(color)).append(",");
        }
        // colors must not be empty: with no entries the length is 0 and setLength(-1) throws
        // StringIndexOutOfBoundsException.
        colorString.setLength(colorString.length() - 1); // bỏ dấu phẩy cuối

        editor.putString("aspi.borderlight.colors", colorString.toString());
        editor.apply();
    }

    public static int[] loadColors(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("aspi.borderlight", Context.MODE_PRIVATE);
        // Six opaque colours are used until saveColors has written the key.
        String colorString = prefs.getString("aspi.borderlight.colors", "FFFF0000,FFFF00FF,FF00FFFF,FF00FF00,FF0000FF,FFFFFF00");

        String[] colorParts = colorString.split(",");
        int[] colors = new int[colorParts.length];

        for (int i = 0; i < colorParts.length; i++) {
            // Long.parseLong is needed because a value like "FFFF0000" is 4294901760, above
            // Integer.MAX_VALUE, so Integer.parseInt would throw. The cast keeps the low 32 bits,
            // giving -65536 (0xFFFF0000). A part that is not hex throws NumberFormatException.
            colors[i] = (int) Long.parseLong(colorParts[i], 16);
        }

        return colors;
    }

    /**
     * Starts an asynchronous interstitial load. When the load callback or the remote call fails,
     * it sets adMobInterstitial to null and starts loading a Facebook interstitial into
     * fbInterstitialAd with InterstitialAdHandler attached.
     */
    public void loadInterstitialAd() {
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestConfig adRequest = new AdRequestConfig(requestBuilder);
        FragmentActivity activity = getActivity();
        String interstitialAdUnitId = AdConfig.amInterstitialId;
        AdMobInterstitialLoadCallback loadCallback =
                new SettingRequest(MainFragment.this) {
                    @Override
                    public void onLoadFailed(LoadAdError loadAdError) {
                        // Nulling adMobInterstitial makes onClick go on to the Facebook ad or the
                        // direct fallback.
                        adMobInterstitial = null;
                        fbInterstitialAd = new InterstitialAd(MainFragment.this.getActivity(), AdConfig.fbInterstitialId);
                        InterstitialAdListener interstitialAdListener = new InterstitialAdHandler(MainFragment.this);
                        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    }

                    @Override
                    public void onLoaded(Object o) {
                        // Keeps the loaded ad and attaches an ActivityOpener built from this
                        // callback as its content callback.
                        adMobInterstitial = (AdMobInterstitialAd) o;
                        Log.i("TAG", "onAdLoaded");
                        adMobInterstitial.setContentCallback(new ActivityOpener(this));
                    }
                };
        // The checks run after the callback is built; a null activity throws NullPointerException
        // here and no load starts.
        Preconditions.checkNotNull(activity, "Context cannot be null.");
        Preconditions.checkNotNull(interstitialAdUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
        InterstitialAdLoader interstitialLoader = new InterstitialAdLoader(activity, interstitialAdUnitId);
        try {
            interstitialLoader.remoteLoader.loadAd(AdRequestParcels.toParcel(activity, adRequest), new AdLoadCallbackWrapper<>(loadCallback, interstitialLoader));
        } catch (RemoteException e) {
            // A failed remote call leads to the same fallback as onLoadFailed.
            AdLogger.remoteFailure("#007 Could not call remote method.", e);
            // fall back to the Facebook interstitial
            adMobInterstitial = null;
            fbInterstitialAd = new InterstitialAd(getActivity(), AdConfig.fbInterstitialId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdHandler(MainFragment.this);
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    //endregion
}
