// Stand-in for Google Mobile Ads' internal request-to-parcel conversion (third name).
package ads;

import android.content.Context;

import adcore.AdRequestParcels;

public class RemoteWrapper {
    public static Object buildRequest(Context context, AdRequestConfig request) {
        return AdRequestParcels.toParcel(context, request);
    }
}
