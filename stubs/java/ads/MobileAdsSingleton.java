// Stand-in for Google Mobile Ads' internal client singleton (third name); core builds loaders.
package ads;

public class MobileAdsSingleton {
    public static final MobileAdsSingleton instance = new MobileAdsSingleton();

    public final AdManagerCore core = new AdManagerCore();
}
