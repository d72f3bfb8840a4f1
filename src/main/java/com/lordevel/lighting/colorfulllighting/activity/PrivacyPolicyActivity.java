/*
 * Shows the bundled privacy policy page in a full-screen WebView under a toolbar titled "Privacy
 * Policy". The back button uses a shared back-press listener. The inherited setupSurface runs on a
 * background thread. Touches are blocked while paused and allowed again on resume.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BackPressClickListener;

import com.lordevel.colorfulllighting.R;

public class PrivacyPolicyActivity extends BaseAppActivity {
    public ImageView backButton;
    public TextView toolbarTitle;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);

        new Thread(new Runnable() {
            public void run() {
                PrivacyPolicyActivity.this.setupSurface();
            }
        }).start();
        backButton = findViewById(R.id.btnBack);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        webView = findViewById(R.id.webview);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        toolbarTitle.setText("Privacy Policy");
        // Loads the page from the app's own assets folder.
        webView.loadUrl("file:///android_asset/privacyPolicy.html");
        backButton.setOnClickListener(new BackPressClickListener(this));
    }

    @Override
    public void onResume() {
        // 16 is the value of FLAG_NOT_TOUCHABLE, so this undoes the block that onPause adds.
        getWindow().clearFlags(16);
        super.onResume();
    }


    @Override
    public void onPause() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }
}
