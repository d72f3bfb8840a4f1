// Part of the Facebook Audience Network stand-in: every load is answered with a no-fill error.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {
    /** Posts onError(ad, 1001 "No fill") to the main looper; a null listener hears nothing. */
    static void answer(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }
}
