// Stand-in for Google Mobile Ads' internal mediation adapter creator (third name).
package ads;

public class NativeAdRequestCallback extends adcore.AdapterCreator {
}
