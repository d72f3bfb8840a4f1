package app.ads;

import adcore.AdRequestConfig;
import adcore.AdRequestParcels;
import adcore.AdSizeParcel;
import adcore.AdapterCreator;
import adcore.AppOpenAdManager;
import adcore.AppOpenAdManagerTask;
import adcore.AppOpenLoadCallbackWrapper;
import adcore.AppOpenOrientation;
import adcore.MobileAdsSingleton;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import admob.AdDisplayCallback;
import admob.AdRequest;

import adlog.AdLogger;

/**
 * Subclasses supply callback wiring and display; loading is static and shared.
 */
public abstract class AdLoader {
    public abstract void setCallback(AdDisplayCallback adDismissedFullScreenContentCallback);

    public abstract void show(@NonNull Activity activity);

    public static void load(
            @NonNull Context context,
            @NonNull String adUnitId,
            @NonNull AdRequest adRequest,
            int showTime,
            @NonNull AdLoadCallback loadCallback) {
        // Context and adUnitId are checked before any loader is built.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        AdRequestConfig adRequestConfig = adRequest.requestConfig;
        AdapterCreator adRequestCallback = new AdapterCreator();
        try {
            AppOpenAdManagerTask adLoaderBuilder = new AppOpenAdManagerTask(MobileAdsSingleton.instance.clientFactory, context, AdSizeParcel.appOpen(), adUnitId, adRequestCallback, 1);
            AppOpenAdManager adLoader = adLoaderBuilder.run(context, false);

            // showTime and the load callback are handed over before the request built from
            // adRequestConfig.
            adLoader.setOrientation(new AppOpenOrientation(showTime));
            adLoader.setLoadCallback(new AppOpenLoadCallbackWrapper(loadCallback, adUnitId));
            adLoader.loadAd(AdRequestParcels.toParcel(context, adRequestConfig));

        } catch (RemoteException e) {
            // A RemoteException is only logged; load returns normally and never rethrows it.
            AdLogger.remoteFailure("#007 Could not call remote method.", e);
        }
    }

    public static class AdLoadCallback extends admob.AdLoadCallback {
        public AdLoadCallback() {
            super(2);
        }
    }
}
