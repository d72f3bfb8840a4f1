package app.ads;

import a6.a11;
import a6.bw0;
import a6.dy0;
import a6.gz0;
import a6.hy0;
import a6.ny0;
import a6.r8_2;
import a6.xx0;
import a6.zx0;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import j.h_2;

import t4.d_2;
import admob.AdDisplayCallback;

import w2.c_2;

/**
 * Subclasses supply callback wiring and display; loading is static and shared.
 */
public abstract class AdLoader {
    public abstract void setCallback(AdDisplayCallback adDismissedFullScreenContentCallback);

    public abstract void show(@NonNull Activity activity);

    public static void load(
            @NonNull Context context,
            @NonNull String adUnitId,
            @NonNull d_2 adRequest,
            int showTime,
            @NonNull AdLoadCallback loadCallback) {
        // Context and adUnitId are checked before any loader is built.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        a11 adRequestConfig = adRequest.a;
        r8_2 adRequestCallback = new r8_2();
        try {
            hy0 adLoaderBuilder = new hy0(ny0.j.b, context, zx0.g(), adUnitId, adRequestCallback, 1);
            gz0 adLoader = adLoaderBuilder.b(context, false);

            // showTime and the load callback are handed over before the request built from
            // adRequestConfig.
            adLoader.e2(new dy0(showTime));
            adLoader.R3(new bw0(loadCallback, adUnitId));
            adLoader.k3(xx0.a(context, adRequestConfig));

        } catch (RemoteException e) {
            // A RemoteException is only logged; load returns normally and never rethrows it.
            h_2.h("#007 Could not call remote method.", e);
        }
    }

    public static class AdLoadCallback extends c_2 {
        public AdLoadCallback() {
            super(2);
        }
    }
}
