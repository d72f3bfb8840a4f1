// Stand-in for the OneSignal push SDK (4.x API, not served): the logcat and visual log levels,
// initWithContext and setAppId. It keeps what it is given; no push service is reached.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static int logCatLevel;
    public static int visualLogLevel;
    public static Context appContext;
    public static String appId;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
