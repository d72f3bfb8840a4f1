// Stand-in for Google Mobile Ads' internal MobileAds singleton: initialize(context, appId, listener)
// is MobileAds.initialize. Nothing is set up; the listener, if any, is told on the main looper.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import initialization.InitListener;
import lifecycle.MapParams;

public class MobileAdsInitializer {
    private static final MobileAdsInitializer INSTANCE = new MobileAdsInitializer();

    public static MobileAdsInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * The context and appId are ignored.
     */
    public void initialize(Context context, String appId, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new MapParams()));
        }
    }
}
