/*
 * A FrameLayout that only stores the style and the ad set on it. Neither setter asks for layout or
 * redraw, so these calls change nothing on screen by themselves.
 */
package com.lordevel.lighting.colorfulllighting.CommonUse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import nativead.NativeAd2;
import template.NativeAdStyles;

/**
 * The native-ad slot's view: keeps the style and the ad it is given.
 */
public class TemplateView extends FrameLayout {
    public NativeAdStyles styles;
    public NativeAd2 nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor, passing the XML attributes.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeAdStyles styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
