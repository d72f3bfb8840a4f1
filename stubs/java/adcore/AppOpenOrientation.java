// Stand-in for Google Mobile Ads' internal app-open orientation parcel.
package adcore;

public class AppOpenOrientation {
    public final int orientation;

    public AppOpenOrientation(int orientation) {
        this.orientation = orientation;
    }
}
