// Stand-in for Facebook Audience Network's NativeAd: loads get no fill.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public final Context context;
    public final String placementId;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        // Every load gets a no-fill error, and no native assets are fetched.
        NoFill.answer(this, config.listener);
    }

    public static class LoadConfigBuilder {
        public NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        public final NativeAdListener listener;

        public LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
