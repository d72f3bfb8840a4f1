// Stand-in for Google Mobile Ads' AdRequest and its Builder.
package bannerads;

public class AdRequest {
    /**
     * The builder's data is dropped; the real AdRequest keeps it.
     */
    public AdRequest(AdRequestBuilder builder) {
    }

    public static class AdRequestBuilder {
    }
}
