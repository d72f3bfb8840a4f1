/*
 * Splash activity that starts the push and ad SDKs and resolves the Firebase Realtime Database by
 * hand. It attaches listeners that copy each ad unit id under AdHelper.ROOT into static AdConfig
 * fields while the logo animates. After 2500 ms it checks connectivity. When online, it loads an
 * app-open ad with whatever AdConfig.amAppOpenId holds at that moment, and the ad's dismissal,
 * show failure or load failure all reach navigateToSkip. When offline, it shows a toast and closes
 * the task. navigateToSkip waits another 2500 ms before opening SkipActivity, so the flow depends
 * on two delayed runnables posted to the main thread.
 */
package com.lordevel.lighting.colorfulllighting.trendingapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import admob.AdRequest;
import admob.LoadAdError;

import app.ads.AppOpenAd;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.BaseAppActivity;
import com.lordevel.lighting.colorfulllighting.activity.SkipActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.MobileAdsInitializer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseDatabaseComponent;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.RepoManager;
import com.google.firebase.database.core.utilities.ParsedUrl;
import com.google.firebase.database.core.utilities.Utilities;
import com.onesignal.OneSignal;

import config.AdConfig;

import core.AdHelper;

import initialization.InitListener;
import initialization.InitStatus;

import network.ConnectionChecker;

import app.utils.AdsUtils;

public class TASplashScreen extends BaseAppActivity {
    /**
     * Its context supplies the connectivity service that the delayed check in onCreate queries.
     */
    public ConnectionChecker connectionChecker;
    /**
     * Reference to the AdHelper.ROOT node; each ad id below is read as a child key of it.
     */
    public DatabaseReference adIdsReference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edge_ta_splash_acvtivity);
        connectionChecker = new ConnectionChecker(this);


        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.initWithContext(TASplashScreen.this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");


        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        String url = firebaseApp.options.databaseUrl;
        if (url == null) {
            firebaseApp.checkNotDeleted();

            if (firebaseApp.options.projectId == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("https://");
            firebaseApp.checkNotDeleted();
            sb2.append(firebaseApp.options.projectId);
            sb2.append("-default-rtdb.firebaseio.com");
            url = sb2.toString();
        }
        FirebaseDatabase database;
        // The database lookup runs under the FirebaseDatabase class lock, so it does not
        // interleave with other code that locks the same class.
        synchronized (FirebaseDatabase.class) {
            if (!TextUtils.isEmpty(url)) {
                firebaseApp.checkNotDeleted();
                FirebaseDatabaseComponent databaseProvider = firebaseApp.components.get(FirebaseDatabaseComponent.class);
                Preconditions.checkNotNull(databaseProvider, "Firebase Database component is not present.");
                ParsedUrl parsedUrl = Utilities.parseUrl(url);
                // The URL must name the database root. A URL with a path after the host is
                // rejected instead of being silently trimmed.
                if (parsedUrl.path.isEmpty()) {
                    database = databaseProvider.get(parsedUrl.repoInfo);
                } else {
                    throw new DatabaseException("Specified Database URL '" + url + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsedUrl.path);
                }
            } else {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
        }
        // The repo is created lazily and only once under the database's own lock. The
        // DatabaseReference built below needs it to be non-null.
        synchronized (database) {
            if (database.repo == null) {
                database.repo = RepoManager.createRepo(database.repoInfo, database.config, database);
            }
        }
        adIdsReference = new DatabaseReference(database.repo, AdHelper.ROOT);

        // Only this initialization depends on the network check. The Audience Network and
        // MobileAdsInitializer calls below run whether or not the device is online.
        if (AdsUtils.isNetworkAvailable(TASplashScreen.this)) {
            initAds();
        }
        AudienceNetworkAds.initialize(this);

        MobileAdsInitializer.getInstance().initialize(this, null, new InitListener() {
            @Override
            public void onInitialized(InitStatus status) {
            }
        });

        ((ImageView) findViewById(R.id.splsh_logo)).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_fade_in));
        ((ImageView) findViewById(R.id.splsh_text)).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_screen_in_up));


        // Each listener stays attached for the activity's life and overwrites its AdConfig field
        // on every change. A missing key gives the four-letter string "null", because
        // String.valueOf receives a null Object. onCancelled does nothing, so a cancelled read
        // leaves the field at its previous value.
        adIdsReference.child("FAN_BANNER").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdConfig.fbBannerId = String.valueOf(snapshot.getValue());
            }
        });
        adIdsReference.child("FAN_NATIVE").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdConfig.fbNativeId = String.valueOf(snapshot.getValue());
            }
        });
        adIdsReference.child("FAN_INTERSTITIAL").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdConfig.fbInterstitialId = String.valueOf(snapshot.getValue());
            }
        });

        adIdsReference.child("AM_BANNER").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdConfig.amBannerId = String.valueOf(snapshot.getValue());
            }
        });
        adIdsReference.child("AM_NATIVE_ADVANCE").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdConfig.amNativeAdvanceId = String.valueOf(snapshot.getValue());
            }
        });
        adIdsReference.child("AM_INTERSTITIAL").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdConfig.amInterstitialId = String.valueOf(snapshot.getValue());
            }
        });

        // This id is the one the delayed load reads. If the value has not arrived within 2500 ms,
        // the load uses whatever amAppOpenId held before.
        adIdsReference.child("AM_APP_OPEN").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdConfig.amAppOpenId = String.valueOf(snapshot.getValue());
            }
        });


        // After 2500 ms the device counts as online if any network reports CONNECTED. The app-open
        // ad is then loaded with the current AdConfig.amAppOpenId, unless the splash is gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler still fires after the activity is destroyed, so this guard stops an
                // ad from being loaded for a dead screen.
                if (isDestroyed()) {
                    return;
                }
                // check connection of the device
                ConnectivityManager cm = (ConnectivityManager) connectionChecker.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean isConnected = false;
                if (cm != null) {
                    // getAllNetworkInfo may return null, which counts as offline. The loop stops
                    // at the first network in the CONNECTED state.
                    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                    if (netInfo != null) {
                        for (int i = 0; i < netInfo.length; i++) {
                            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                isConnected = true;
                                break;
                            }
                        }
                    }
                }
                if (isConnected) {

                    AppOpenAd.load(TASplashScreen.this, AdConfig.amAppOpenId, new AdRequest(new AdRequest.AdRequestBuilder()), 1, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(Object loadedAd) {
                            AppOpenAd appOpenAd = (AppOpenAd) loadedAd;
                            // The ad is shown first and the SplashAdCallback is attached
                            // afterwards, so the later dismissal or show failure reaches
                            // navigateToSkip.
                            appOpenAd.show(TASplashScreen.this);
                            appOpenAd.setCallback(new SplashAdCallback(TASplashScreen.this));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // The load failure also goes through navigateToSkip's own 2500 ms
                            // delay. The skip screen therefore appears about 5000 ms after
                            // onCreate (2500 + 2500).
                            navigateToSkip();
                        }
                    });
                } else {
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // being offline ends the app instead of continuing to the skip screen.
                    Toast.makeText(TASplashScreen.this, "Please connect to the internet", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                }
            }
        }, 2500);
    }


    /**
     * Opens SkipActivity after 2500 ms and finishes the splash so Back does not return to it. Each
     * call posts its own delayed start; none runs once the splash is destroyed.
     */
    public void navigateToSkip() {
        int SPLASH_TIME_OUT = 2500;
        // The delay is timed from each call, not from onCreate. After a shown ad it starts only
        // once the ad is dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                Intent intent = new Intent(TASplashScreen.this, SkipActivity.class);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
