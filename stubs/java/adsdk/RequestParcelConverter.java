// Stand-in for Google Mobile Ads' internal request-to-parcel conversion (second name).
package adsdk;

import android.content.Context;

import adcore.AdRequestParcels;

public class RequestParcelConverter {
    public static Object toParcel(Context context, RequestParams request) {
        return AdRequestParcels.toParcel(context, request);
    }
}
