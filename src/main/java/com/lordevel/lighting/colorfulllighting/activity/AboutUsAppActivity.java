/*
 * Shows the About screen with the installed version name, and sends the policies row through an
 * interstitial ad before the privacy policy page. Tapping the row stores "PrivacyPolicyActivity"
 * in the shared PrefsHolder.pendingActivity and calls AdInterstitialLauncher.show. The receiver
 * listens for the action package name plus ".PrivacyPolicyActivity"; it is registered in onResume
 * and unregistered in onDestroy. When such a broadcast arrives while that value is pending, it
 * opens PrivacyPolicyActivity. Touches are blocked from onPause until the next onResume.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.AdInterstitialLauncher;
import app.prefs.PrefsHolder;

import com.lordevel.colorfulllighting.R;

public class AboutUsAppActivity extends BaseAppActivity {
    public TextView versionText;
    public ImageView backButton;
    public LinearLayout policiesLayout;

    // Opens the privacy policy once the pending request is broadcast back
    public BroadcastReceiver privacyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an exact match acts, so a broadcast while another target is pending does
            // nothing; clearing it afterwards keeps a repeated broadcast from opening the page
            // twice.
            if (PrefsHolder.pendingActivity.equals("PrivacyPolicyActivity")) {
                startActivity(new Intent(AboutUsAppActivity.this, PrivacyPolicyActivity.class));
                PrefsHolder.pendingActivity = "";
            }
        }
    };
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_about_us);
        // setupSurface runs on its own thread so onCreate goes on without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AboutUsAppActivity.this.setupSurface();
            }
        }).start();
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.titleText = (TextView) findViewById(R.id.toolbarTitle);
        versionText = (TextView) findViewById(R.id.version);
        this.policiesLayout = (LinearLayout) findViewById(R.id.read_policies);
        this.titleText.setText("About");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        PackageInfo pInfo = null;
        try {
            // Flags 0 asks for no extra detail; only versionName is read below.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("Version " + pInfo.versionName);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsAppActivity.this.onBackPressed();
            }
        });
        this.policiesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the ad is shown so the receiver finds it pending when the broadcast
                // comes.
                PrefsHolder.pendingActivity = "PrivacyPolicyActivity";
                AdInterstitialLauncher.show(AboutUsAppActivity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.privacyReceiver);
    }

    @Override
    public void onPause() {
        // Block touches while paused
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // 16 is the value of FLAG_NOT_TOUCHABLE, so this undoes the flag onPause set.
        getWindow().clearFlags(16);
        super.onResume();
        registerReceiver(this.privacyReceiver, new IntentFilter(getPackageName()+".PrivacyPolicyActivity"));
    }
}
