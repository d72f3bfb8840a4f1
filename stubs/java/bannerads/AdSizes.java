// Stand-in for Google Mobile Ads' AdSize (BANNER, 320x50).
package bannerads;

public class AdSizes {
    public static final AdSizes bannerSize = new AdSizes(320, 50);

    public final int width;
    public final int height;

    public AdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
