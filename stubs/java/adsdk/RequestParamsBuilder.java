// Stand-in for Google Mobile Ads' AdRequest.Builder data (second name).
package adsdk;

public class RequestParamsBuilder extends adcore.AdRequestBuilder {
}
