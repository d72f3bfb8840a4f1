// Stand-in for Google Mobile Ads' internal MobileAds singleton under its obfuscated name:
// f() is the instance, c(context, appId, listener) is MobileAds.initialize. Nothing is set up;
// the listener, if any, is told on the main looper.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import initialization.InitListener;
import lifecycle.MapParams;

public class th {
    private static final th INSTANCE = new th();

    public static th f() {
        return INSTANCE;
    }

    public void c(Context context, String appId, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new MapParams()));
        }
    }
}
