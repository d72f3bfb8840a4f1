// Stand-in for Facebook Audience Network's NativeAdView template renderer.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /** Renders the ad as a plain empty view of the template's height (no ad content here). */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        View view = new View(context);
        view.setMinimumHeight((int) (300 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
