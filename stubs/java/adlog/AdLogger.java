// Stand-in for Google Mobile Ads' internal logger.
package adlog;

import android.util.Log;

public class AdLogger {
    public static final String TAG = "Ads";

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void remoteFailure(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
