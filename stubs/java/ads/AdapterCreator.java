// Stand-in for Google Mobile Ads' internal mediation adapter creator (third name).
package ads;

public class AdapterCreator extends adcore.AdapterCreator {
}
