// Stand-in for Google Mobile Ads' internal request parcel; a(context, data) builds it.
package a6;

import android.content.Context;

public class xx0 {
    public final a11 data;

    public xx0(a11 data) {
        this.data = data;
    }

    public static xx0 a(Context context, a11 data) {
        return new xx0(data);
    }
}
