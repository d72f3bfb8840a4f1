// Stand-in for Google Mobile Ads' AdRequest (second name).
package adsdk;

public class RequestParams extends adcore.AdRequestConfig {
    public RequestParams(RequestParamsBuilder builder) {
        super(builder);
    }
}
