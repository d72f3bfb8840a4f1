// Stand-in for Google Mobile Ads' banner AdView: an empty view; every load fails with no fill.
package bannerads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdSizes adSize;
    public String adUnitId;
    public AdListener2 adListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizes adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    /** The failure goes to the listener set by the time it is delivered on the main looper. */
    public void loadAd(AdRequest request) {
        // Request unread, size and unit id unchecked; the real AdView throws IllegalStateException
        // if either is unset at loadAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
