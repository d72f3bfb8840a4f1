// Stand-in for Google Mobile Ads' internal app-open ad manager. Every load fails with no fill on
// the main looper.
package adcore;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import admob.LoadAdError;

public class AppOpenAdManager {
    public AppOpenOrientation orientation;
    public AppOpenLoadCallbackWrapper callback;

    public void setOrientation(AppOpenOrientation orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void setLoadCallback(AppOpenLoadCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }

    public void loadAd(Object request) throws RemoteException {
        // Request and orientation never shape the result; a real app-open load uses both.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.callback.onAdFailedToLoad(new LoadAdError(RemoteAdLoader.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}
