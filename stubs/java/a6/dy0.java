// Stand-in for Google Mobile Ads' internal app-open orientation parcel.
package a6;

public class dy0 {
    public final int orientation;

    public dy0(int orientation) {
        this.orientation = orientation;
    }
}
