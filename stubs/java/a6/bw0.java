// Stand-in for Google Mobile Ads' internal app-open load callback wrapper.
package a6;

import w2.c_2;

public class bw0 {
    public final c_2 callback;
    public final String adUnitId;

    public bw0(c_2 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
