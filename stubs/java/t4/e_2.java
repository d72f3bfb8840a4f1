// Stand-in for Google Mobile Ads' AdSize constants under their obfuscated name; f is BANNER.
package t4;

import bannerads.AdSizes;

public class e_2 {
    public static final AdSizes f = AdSizes.bannerSize;
}
