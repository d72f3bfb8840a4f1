/*
 * Main screen: a full-screen drawer layout that hosts MainFragment, plus the start-up prompts
 * around it. onCreate asks for storage permissions, may show an autostart-settings dialog on some
 * devices and, when online, starts the ad SDKs and may show one randomly picked popup ad. onResume
 * sets the fragment's wallpaper switch from the current live wallpaper, may ask for a rating, and
 * registers a receiver that opens About or Privacy Policy from the name a drawer selection stored
 * in PrefsHolder.pendingActivity. onPause blocks touches and onResume lifts the block; back opens
 * ExitActivity.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.ads2.PopupAd;
import app.ads2.AdInterstitialLauncher;
import app.ads2.AdsConfig;
import app.ads2.DialogDismissListener;
import app.ads2.PopupAdOpenListener;
import app.listeners.DrawerOpenClickListener;
import app.listeners.LaunchAppClickListener;
import app.wallpaper.MainFragment;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.MobileAdsInitializer;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.ActionBarDrawerToggle;

import com.bumptech.glide.Glide;

import app.prefs.PrefsHolder;

import app.utils.AdsUtils;

import java.util.ArrayList;
import java.util.Random;

import com.lordevel.colorfulllighting.R;

public class MainDesActivity extends BaseAppActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it outlives this activity instance. Once a rating prompt has been shown, later
     * resumes in the same process skip the prompt logic.
     */
    public static boolean ratingShown = false;

    public FrameLayout frameContainer;
    public DrawerLayout drawerLayout;
    public ImageView toggleIcon;
    public NavigationView navigationView;
    /**
     * Acts on PrefsHolder.pendingActivity, not on the intent's action. After opening the screen it
     * resets the name, so a repeated broadcast opens nothing. Any other name is ignored.
     */
    public BroadcastReceiver openActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PrefsHolder.pendingActivity.equals("AboutAppActivity")) {
                startActivity(new Intent(MainDesActivity.this, AboutUsAppActivity.class));
                PrefsHolder.pendingActivity = "";
            } else if (PrefsHolder.pendingActivity.equals("PrivacyPolicyActivity")) {
                startActivity(new Intent(MainDesActivity.this, PrivacyPolicyActivity.class));
                PrefsHolder.pendingActivity = "";
            }
        }
    };
    /**
     * Set to true after the popup ad dialog is shown.
     */
    public boolean adsDialogShown = false;


    /**
     * A null fragment returns false with no transaction. Otherwise the fragment replaces whatever
     * fills frame_container, and commit schedules the change rather than running it at once.
     */
    public final boolean showFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays on the back stack under the exit screen,
        // which slides in with the up animations.
        ExitHelper.prepareExit();
        this.startActivity(new Intent(this, ExitActivity.class));
        overridePendingTransition(R.anim.ani_screen_in_up, R.anim.ani_screen_out_up);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // On API 23 and above, a value other than 0 (PERMISSION_GRANTED) for either permission
        // requests both together, with request code 10.
        if (Build.VERSION.SDK_INT >= 23
                && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != 0
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }

        // point the dialog at the vendor's autostart settings screen
        if (borderController.preferences.getInt("autostartup", 0) == 0) {
            // Runs only while the "autostartup" preference is 0, the default when it is absent.
            // The first, fourth and fifth checks test the manufacturer and the other two test the
            // brand. Each sets the inherited extraTag to a settings package and extraLabel to an
            // activity class in it, then shows the dialog. A device that matches none builds the
            // dialog but never shows it.
            String manufacturer = Build.MANUFACTURER;
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be closed by back or an outside touch. The Allow listener receives
            // this activity and the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.autostart_permission_dialog);
            TextView btnAllow = dialog.findViewById(R.id.btnAllow);
            btnAllow.setOnClickListener(new LaunchAppClickListener(this, dialog));
            if (manufacturer.equalsIgnoreCase("Xiaomi")) {
                extraTag = "com.miui.securitycenter";
                extraLabel = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                dialog.show();
            } else if (android.os.Build.BRAND.equalsIgnoreCase("Letv")) {
                extraTag = "com.letv.android.letvsafe";
                extraLabel = "com.letv.android.letvsafe.AutobootManageActivity";
                dialog.show();
            } else if (android.os.Build.BRAND.equalsIgnoreCase("vivo")) {
                extraTag = "com.vivo.permissionmanager";
                extraLabel = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                dialog.show();
            } else if (manufacturer.equalsIgnoreCase("oppo")) {
                extraTag = "com.coloros.safecenter";
                extraLabel = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                dialog.show();
            } else if (manufacturer.equalsIgnoreCase("Honor")) {
                extraTag = "com.huawei.systemmanager";
                extraLabel = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                dialog.show();
            }
        }

        // All ad work, including the popup, is skipped when there is no network.
        if (AdsUtils.isNetworkAvailable(MainDesActivity.this)) {
            initAds();
            MobileAdsInitializer.getInstance().initialize(this, null, null);
            AudienceNetworkAds.initialize(MainDesActivity.this);
            if (!adsDialogShown) {
                // The guards require a non-null, non-empty list whose first entry has a non-empty
                // popupAds list. Only entry 0 is used.
                if (AdsConfig.adsList != null && AdsConfig.adsList.size() > 0 && AdsConfig.adsList.get(0).popupAds != null && AdsConfig.adsList.get(0).popupAds.size() > 0) {
                    ArrayList<PopupAd> type5Ads = AdsConfig.adsList.get(0).popupAds;
                    int adsLength = AdsConfig.adsList.get(0).popupAds.size();
                    Random rand = new Random();
                    // nextInt(n) returns 0 to n-1, so with 3 ads any of indexes 0, 1 or 2 can be
                    // picked.
                    PopupAd adItem = type5Ads.get(rand.nextInt(adsLength));

                    Log.e("Edge_Api_Ads_Class", "adsDialog: ");
                    final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(false);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setContentView(R.layout.ads_dialog);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button freeButton = dialog.findViewById(R.id.btnFree);

                    ImageView logo = dialog.findViewById(R.id.imgLogo);
                    TextView title = dialog.findViewById(R.id.txtTitle);
                    RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
                    TextView description = dialog.findViewById(R.id.txtDescription);
                    TextView btnTop = dialog.findViewById(R.id.btnInstall);
                    TextView btnBottom = dialog.findViewById(R.id.btnNoThanks);
                    LinearLayout mainLayout = dialog.findViewById(R.id.mainView);
                    // adsImage wins over icon, and either is appended to AdsConfig.baseUrl. For
                    // adsImage "p.png" the URL is baseUrl + "p.png". If both are null or empty the
                    // URL stays empty.
                    String imageUrl = "";
                    if (adItem != null && adItem.adsImage != null && !adItem.adsImage.equals("")) {
                        imageUrl = AdsConfig.baseUrl + adItem.adsImage;
                    } else if (adItem != null && adItem.icon != null && !adItem.icon.equals("")) {
                        imageUrl = AdsConfig.baseUrl + adItem.icon;
                    }

                    Glide.with(this)
                            .load(imageUrl)
                            .into(logo);

                    title.setText(adItem.appName);
                    description.setText(adItem.description);
                    // Only redirect == 1 hides the decline button; every other value shows it.
                    btnBottom.setVisibility(adItem.redirect == 1 ? View.GONE : View.VISIBLE);

                    // Both the Free button and a tap anywhere on the main layout open the ad. The
                    // decline button only dismisses the dialog.
                    freeButton.setOnClickListener(new PopupAdOpenListener(MainDesActivity.this, adItem, dialog));
                    mainLayout.setOnClickListener(new PopupAdOpenListener(MainDesActivity.this, adItem, dialog));
                    btnBottom.setOnClickListener(new DialogDismissListener(MainDesActivity.this, dialog));

                    dialog.show();
                    adsDialogShown = true;
                }
            }
        }

        // setupSurface runs on a new background thread, so onCreate goes on to the drawer setup
        // without waiting for it.
        new Thread(new Runnable() {
            public void run() {
                MainDesActivity.this.setupSurface();
            }
        }).start();

        drawerLayout = findViewById(R.id.drawer_layout);
        toggleIcon = findViewById(R.id.iv_toggle);
        frameContainer = findViewById(R.id.frame_container);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list shows the drawer's menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        showFragment(new MainFragment());
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        toggleIcon.setOnClickListener(new DrawerOpenClickListener(MainDesActivity.this));
        navigationView.setNavigationItemSelectedListener(this);
        // Lets the window extend beyond the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    @Override
    public void onResume() {

        // 16 is the value of FLAG_NOT_TOUCHABLE, so this lifts the touch block that onPause adds.
        getWindow().clearFlags(16);
        // The one receiver is registered for two actions, each made from the package name plus a
        // suffix.
        registerReceiver(openActivityReceiver, new IntentFilter(getPackageName() + ".AboutAppActivity"));
        registerReceiver(openActivityReceiver, new IntentFilter(getPackageName() + ".PrivacyPolicyActivity"));


        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
        // The switch is on only when a live wallpaper is active and it belongs to this app's
        // package. Rating prompts are only considered in that case.
        if (myWallpaperManager.getWallpaperInfo() != null && myWallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            MainFragment.wallpaperSwitch.setChecked(true);


            // mode 1 asks for a rating at once, modes 2 and 3 on every 2nd or 3rd visit
            if (AdsConfig.adsList != null && AdsUtils.isNetworkAvailable(MainDesActivity.this) && !ratingShown) {
                if (AdsConfig.adsList != null && AdsConfig.adsList.size() > 0 && AdsConfig.adsList.get(0).flags != null) {
                    if (AdsConfig.adsList.get(0).flags.showRate != null) {
                        // Each mode also requires the "isRated" preference to be 0.
                        if (AdsConfig.adsList.get(0).flags.showRate.getValue() == 1 && borderController.preferences.getInt("isRated", 0) == 0) {
                            showRateDialog();
                            ratingShown = true;
                        } else if (AdsConfig.adsList.get(0).flags.showRate.getValue() == 2 && borderController.preferences.getInt("isRated", 0) == 0) {
                            // AdsConfig.adsPositionIndex counts qualifying resumes. In mode 3 it
                            // goes 1, 2, 3 and the prompt appears on the third, after which the
                            // counter resets to 0. In mode 2 the prompt appears on the second.
                            AdsConfig.adsPositionIndex = AdsConfig.adsPositionIndex + 1;
                            if (AdsConfig.adsPositionIndex == 2) {
                                showRateDialog();
                                AdsConfig.adsPositionIndex = 0;
                                ratingShown = true;
                            }
                        } else if (AdsConfig.adsList.get(0).flags.showRate.getValue() == 3 && borderController.preferences.getInt("isRated", 0) == 0) {
                            AdsConfig.adsPositionIndex = AdsConfig.adsPositionIndex + 1;
                            if (AdsConfig.adsPositionIndex == 3) {
                                showRateDialog();
                                AdsConfig.adsPositionIndex = 0;
                                ratingShown = true;
                            }
                        }
                    }
                }
            }
        } else {
            MainFragment.wallpaperSwitch.setChecked(false);
        }


        // Each resume re-applies the shapes to the fragment's static layouts. Four of them get
        // setLy_shape and the wallpaper row gets setSw_shape.
        setLy_shape(MainFragment.selectThemeLayout);
        setLy_shape(MainFragment.edgeBorderLayout);
        setLy_shape(MainFragment.backgroundLayout);
        setLy_shape(MainFragment.shareAppLayout);


        setSw_shape(MainFragment.wallpaperLayout);


        // super.onResume runs last, after the touch flag is cleared and the receiver is
        // registered.
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only here.
        unregisterReceiver(openActivityReceiver);
    }


    @Override
    public void onPause() {
        // Blocks touch input while the activity is paused. onResume removes the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only the About and Privacy items store a pending name. Other items leave any earlier
        // name in place, but every selection still shows the interstitial and closes the drawer on
        // its end side. Returning true marks the item as selected.
        if (item.getItemId() == R.id.nav_about) {
            PrefsHolder.pendingActivity = "AboutAppActivity";
        } else if (item.getItemId() == R.id.nav_privacy_policy) {
            PrefsHolder.pendingActivity = "PrivacyPolicyActivity";
        }
        AdInterstitialLauncher.show(this);
        drawerLayout.closeDrawer(GravityCompat.END);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
    }
}
