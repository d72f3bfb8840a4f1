// Stand-in for Google Mobile Ads' AdRequest under its obfuscated name; a is its request data.
package t4;

import a6.a11;

import bannerads.AdRequest;

public class d_2 extends AdRequest {
    public final a11 a = new a11();

    public d_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.AdRequestBuilder {
    }
}
