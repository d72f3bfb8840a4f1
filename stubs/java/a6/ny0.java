// Stand-in for Google Mobile Ads' internal client singleton; b is its ad-manager factory.
package a6;

public class ny0 {
    public static final ny0 j = new ny0();

    public final Object b = new Object();
}
