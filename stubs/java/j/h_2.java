// Stand-in for Google Mobile Ads' internal logger; h is its error log.
package j;

import android.util.Log;

public class h_2 {
    public static void h(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
