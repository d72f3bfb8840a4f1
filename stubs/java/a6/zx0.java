// Stand-in for Google Mobile Ads' internal ad size parcel; g() is the app-open format.
package a6;

public class zx0 {
    public static zx0 g() {
        return new zx0();
    }
}
