/*
 * Exit confirmation screen that also tries to show one native ad. onCreate puts the ad template
 * container in place with both templates hidden, builds a loader with a native-ad listener and a
 * failure listener, and then requests the ad. A loaded ad fills the large template and hides the
 * placeholder image, and a failed load shows the placeholder. Yes finishes and opens the skip
 * screen, No and back finish and return to the main screen, and Rate opens this app's store
 * listing.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import ads.AdListenerWrapper;
import ads.AdLoaderBuilder;
import ads.AdLoaderBuilderTask;
import ads.AdManagerCore;
import ads.AdRequestBuilder;
import ads.AdRequestConfig;
import ads.AdapterCreator;
import ads.MobileAdsSingleton;
import ads.NativeAdListenerWrapper;
import ads.RemoteWrapper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.CommonUse.TemplateView;
import com.google.android.gms.common.internal.Preconditions;

import logging.AdLogger;

import androidx.appcompat.app.AppCompatActivity;

import config.AdConfig;

import template.NativeAdStyles;

import bannerads.AdListener2;
import adloading.AdLoader2;

import nativead.NativeAd2;

public class ExitActivity extends AppCompatActivity {
    public TextView rateButton, yesButton, noButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        FrameLayout am_native_advance = findViewById(R.id.am_native_advance);
        ImageView img_square = findViewById(R.id.img_square);
        // The view is inflated with attachToRoot false and added by hand after removeAllViews, so
        // the container ends up with this single child.
        View inflate = LayoutInflater.from(this).inflate(R.layout.am_activity_native_ads_temp, am_native_advance, false);
        final TemplateView template_Large = inflate.findViewById(R.id.my_template_large);
        TemplateView template_small = inflate.findViewById(R.id.my_template_small);
        // Both templates start hidden. Only the large one is ever made visible, when an ad loads;
        // the small one stays gone.
        template_small.setVisibility(View.GONE);
        template_Large.setVisibility(View.GONE);
        am_native_advance.removeAllViews();
        am_native_advance.addView(inflate);
        String admob_native = AdConfig.amNativeAdvanceId;
        Preconditions.checkNotNull(this, "context cannot be null");
        AdManagerCore adManagerCore = MobileAdsSingleton.instance.core;
        AdapterCreator adapterCreator = new AdapterCreator();
        // run returns a general object that is cast to the builder. Each builder step below
        // catches RemoteException and only logs it, so a failed listener step still lets build and
        // load go ahead.
        AdLoaderBuilder loaderBuilder = (AdLoaderBuilder) new AdLoaderBuilderTask(adManagerCore, this, admob_native, adapterCreator).run(this, false);

        NativeAd2.NativeAdListener2 nativeAdListener = new NativeAd2.NativeAdListener2() {
            @Override
            public void onNativeAdLoaded(NativeAd2 nativeAd2) {
                NativeAdStyles styles = new NativeAdStyles();
                template_Large.setVisibility(View.VISIBLE);
                img_square.setVisibility(View.GONE);
                template_Large.setStyles(styles);
                template_Large.setNativeAd(nativeAd2);
            }
        };

        try {
            loaderBuilder.addNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to add google native ad listener", e);
        }

        AdListener2 adListener = new AdListener2() {
            @Override
            public void onAdFailedToLoad(int i) {
                img_square.setVisibility(View.VISIBLE);
            }
        };

        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to set AdListener.", e);
        }

        // Stays null if build throws, and the guarded loadAd below then requests nothing, so
        // neither listener fires.
        AdLoader2 adLoader = null;
        try {
            adLoader = new AdLoader2(this, loaderBuilder.build());
        } catch (RemoteException e) {
            AdLogger.logError("Failed to build AdLoader.", e);
        }
        AdRequestBuilder adRequestBuilderAdmob = new AdRequestBuilder();
        // Adds one entry to the request's test device id list before the builder is frozen into a
        // request config.
        adRequestBuilderAdmob.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestConfig adRequestBuild = new AdRequestConfig(adRequestBuilderAdmob);
        try {
            if (adLoader != null) adLoader.loader.loadAd(RemoteWrapper.buildRequest(adLoader.context, adRequestBuild));
        } catch (RemoteException e) {
            AdLogger.logError("Failed to load ad.", e);
        }


        rateButton = findViewById(R.id.rate);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first takes this screen off the back stack, so back from the next
                // screen does not land here again.
                ExitActivity.this.finish();
                startActivity(new Intent(ExitActivity.this, SkipActivity.class));
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitActivity.this.finish();
                startActivity(new Intent(ExitActivity.this, MainDesActivity.class));
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = ExitActivity.this;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the main screen, as No does, instead of the default handling, which is never
        // called here.
        ExitActivity.this.finish();
        startActivity(new Intent(ExitActivity.this, MainDesActivity.class));
    }
}
