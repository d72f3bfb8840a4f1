// Stand-in for Google Mobile Ads' internal ad loader behind AdLoader and InterstitialAd: every
// load fails with no fill (code 3), posted to the main looper.
package adcore;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import admob.LoadAdError;

public class RemoteAdLoader {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final AdLoaderBuilder builder;

    public RemoteAdLoader(AdLoaderBuilder builder) {
        this.builder = builder;
    }

    /** Native ad: the failure goes to the builder's ad listener. */
    public void loadAd(Object request) throws RemoteException {
        // The request is never read, while the real loaders send it; only the failure path is ever
        // taken.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder != null && builder.adListener != null) {
                builder.adListener.listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Interstitial: the failure goes to the load callback. */
    public void loadAd(Object request, AdLoadCallbackWrapper<?> callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.callback.onLoadFailed(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }
}
