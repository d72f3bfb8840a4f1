// Stand-in for Google Mobile Ads' AdLoadCallback (app-open ad) under its obfuscated name.
// The int argument has no effect.
package w2;

import admob.LoadAdError;

public abstract class c_2 {
    public c_2(int unused) {
    }

    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
