// Stand-in for Facebook Audience Network's InterstitialAd: loads get no fill, so it is never loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again with the listener of the last config. */
    public void loadAd() {
        // Before any config has been given, the listener is null, so this load is answered
        // silently.
        NoFill.answer(this, listener);
    }

    public boolean isAdLoaded() {
        // This is fixed at false because no load ever fills in this stub.
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    public static class LoadConfigBuilder {
        public InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        public final InterstitialAdListener listener;

        public LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
