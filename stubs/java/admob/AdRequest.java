// Stand-in for Google Mobile Ads' AdRequest as the app-open ad load takes it.
package admob;

import t4.d_2;

public class AdRequest extends d_2 {
    public AdRequest(AdRequestBuilder builder) {
        super(builder);
    }

    public static class AdRequestBuilder extends d_2.a_2 {
    }
}
