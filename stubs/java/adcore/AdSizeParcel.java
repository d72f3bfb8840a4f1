// Stand-in for Google Mobile Ads' internal ad size parcel; appOpen() is the app-open format.
package adcore;

public class AdSizeParcel {
    public static AdSizeParcel appOpen() {
        return new AdSizeParcel();
    }
}
