// Stand-in for Google Mobile Ads' internal client singleton (second name); adManager builds loaders.
package adsdk;

public class MobileAdsSingleton {
    public static final MobileAdsSingleton instance = new MobileAdsSingleton();

    public final AdManagerCore adManager = new AdManagerCore();
}
