// Stand-in for Google Mobile Ads' AdView under its obfuscated name; a(request) is loadAd.
package t4;

import android.content.Context;

import bannerads.BannerAdView;

public class g_2 extends BannerAdView {
    public g_2(Context context) {
        super(context);
    }

    public void a(d_2 request) {
        loadAd(request);
    }
}
