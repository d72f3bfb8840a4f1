/*
 * When a native ad arrives, hides the placeholder icon, shows the template view and binds the ad
 * to it with a fresh default style set.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lordevel.lighting.colorfulllighting.CommonUse.TemplateView;
import com.lordevel.lighting.colorfulllighting.activity.SkipActivity;

import nativead.NativeAd2;

import template.NativeAdStyles;

public class NativeAdLoadedListener implements NativeAd2.NativeAdListener2 {
    public final ImageView iconView;
    public final TemplateView templateView;

    public NativeAdLoadedListener(SkipActivity skipActivity, TemplateView templateView, ImageView iconView) {
        this.templateView = templateView;
        this.iconView = iconView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd2 nativeAd) {
        NativeAdStyles styles =
                new NativeAdStyles();
        templateView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the icon also stops taking layout space.
        iconView.setVisibility(View.GONE);
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
