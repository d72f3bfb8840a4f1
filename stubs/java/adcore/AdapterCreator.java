// Stand-in for Google Mobile Ads' internal mediation adapter creator (there are no adapters).
package adcore;

public class AdapterCreator {
}
