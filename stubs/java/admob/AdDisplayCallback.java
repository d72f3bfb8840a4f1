// Stand-in for Google Mobile Ads' FullScreenContentCallback (full-screen ad shown, dismissed,
// failed to show). The int argument has no effect.
package admob;

/**
 * Lacks the shown callback that the real FullScreenContentCallback has.
 */
public abstract class AdDisplayCallback {
    public AdDisplayCallback(int unused) {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }
}
