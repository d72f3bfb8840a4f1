// Stand-in for Google Mobile Ads' internal client singleton; clientFactory builds ad loaders.
package adcore;

public class MobileAdsSingleton {
    public static final MobileAdsSingleton instance = new MobileAdsSingleton();

    public final AdClientFactory clientFactory = new AdClientFactory();
}
