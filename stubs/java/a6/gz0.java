// Stand-in for Google Mobile Ads' internal app-open ad manager: e2 sets the orientation, R3 the
// load callback, k3 loads. Every load fails with no fill (code 3) on the main looper.
package a6;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import admob.LoadAdError;

public class gz0 {
    public dy0 orientation;
    public bw0 callback;

    public void e2(dy0 orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void R3(bw0 callback) throws RemoteException {
        this.callback = callback;
    }

    public void k3(xx0 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
