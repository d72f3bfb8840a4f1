/*
 * Starts loading an app-open ad for one ad unit. load checks its arguments and builds a manager
 * through AppOpenAdManagerTask, using the app-open size and the client factory of
 * MobileAdsSingleton.instance. It then gives the manager the orientation and the wrapped callback,
 * and only then starts the request. The result reaches the caller only through its
 * AppOpenAdLoadCallback. Concrete ads supply setCallback and show.
 */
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
import admob.AdLoadCallback;
import admob.AdRequest;

import adlog.AdLogger;

/**
 * Subclasses supply callback wiring and display; loading is static and shared.
 */
public abstract class AppOpenAd {
    public abstract void setCallback(AdDisplayCallback adDismissedFullScreenContentCallback);

    public abstract void show(@NonNull Activity activity);

    public static void load(
            @NonNull Context context,
            @NonNull String adUnitId,
            @NonNull AdRequest adRequest,
            int orientation,
            @NonNull AppOpenAdLoadCallback loadCallback) {
        // Context and adUnitId are checked before any loader is built.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        // adRequest is not checked the way context and adUnitId are, and this line sits outside
        // the try, so a null request propagates to the caller as a NullPointerException.
        AdRequestConfig adRequestConfig = adRequest.requestConfig;
        AdapterCreator adapterCreator = new AdapterCreator();
        try {
            AppOpenAdManagerTask adManagerTask = new AppOpenAdManagerTask(MobileAdsSingleton.instance.clientFactory, context, AdSizeParcel.appOpen(), adUnitId, adapterCreator, 1);
            // A RemoteException from this call or any later one skips the remaining steps and goes
            // straight to the catch.
            AppOpenAdManager adManager = adManagerTask.run(context, false);

            // The orientation and the load callback are handed over before the request built from
            // adRequestConfig.
            adManager.setOrientation(new AppOpenOrientation(orientation));
            // The wrapper keeps adUnitId next to the caller's callback, so the result can be tied
            // to the unit it came from.
            adManager.setLoadCallback(new AppOpenLoadCallbackWrapper(loadCallback, adUnitId));
            adManager.loadAd(AdRequestParcels.toParcel(context, adRequestConfig));

        } catch (RemoteException e) {
            // A RemoteException is only logged; load returns normally and never rethrows it.
            AdLogger.remoteFailure("#007 Could not call remote method.", e);
        }
    }

    /**
     * The callback type that load requires; it adds nothing to AdLoadCallback except its fixed
     * constructor argument.
     */
    public static class AppOpenAdLoadCallback extends AdLoadCallback {
        public AppOpenAdLoadCallback() {
            super(2);
        }
    }
}
