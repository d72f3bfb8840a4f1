// Stand-in for Google Mobile Ads' AdListener under its obfuscated name: D() is onAdLoaded,
// p(int) is onAdFailedToLoad; A(), G() and b() are the clicked/closed/opened events.
package t4;

import bannerads.AdListener2;

public abstract class b_2 extends AdListener2 {
    public void A() {
    }

    public void D() {
    }

    public void G() {
    }

    public void b() {
    }

    public void p(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
        D();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        p(errorCode);
    }
}
