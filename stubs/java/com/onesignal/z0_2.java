// Stand-in for the OneSignal push SDK (4.x API, not served), under the names the splash calls:
// g / f = logcat / visual log level, z(context) = initWithContext, O(appId) = setAppId.
// It keeps what it is given; no push service is reached.
package com.onesignal;

import android.content.Context;

public class z0_2 {
    public static int g;
    public static int f;
    public static Context appContext;
    public static String appId;

    public static void z(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void O(String id) {
        appId = id;
    }
}
