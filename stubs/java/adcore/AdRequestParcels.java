// Stand-in for Google Mobile Ads' internal request-to-parcel conversion (the request goes as is).
package adcore;

import android.content.Context;

public class AdRequestParcels {
    public static Object toParcel(Context context, Object request) {
        return request;
    }
}
