// Stand-in for Google Mobile Ads' AdRequest as the app-open ad load takes it; requestConfig is its
// request data.
package admob;

import adcore.AdRequestConfig;

public class AdRequest extends bannerads.AdRequest {
    /**
     * Always from an empty builder; the real AdRequest uses the given one's data.
     */
    public final AdRequestConfig requestConfig = new AdRequestConfig(new adcore.AdRequestBuilder());

    public AdRequest(AdRequestBuilder builder) {
        super(builder);
    }

    public static class AdRequestBuilder extends bannerads.AdRequest.AdRequestBuilder {
    }
}
