// Stand-in for Facebook Audience Network's AudienceNetworkAds: initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * An empty body: nothing is set up, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
