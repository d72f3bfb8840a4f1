// Stand-in for Google Mobile Ads' internal task that builds the app-open ad manager;
// b(context, false) builds it.
package a6;

import android.content.Context;

public class hy0 {
    public hy0(Object factory, Context context, zx0 size, String adUnitId, r8_2 adapterCreator, int format) {
    }

    public gz0 b(Context context, boolean unused) {
        return new gz0();
    }
}
