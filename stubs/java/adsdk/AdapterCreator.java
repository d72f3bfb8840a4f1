// Stand-in for Google Mobile Ads' internal mediation adapter creator (second name).
package adsdk;

public class AdapterCreator extends adcore.AdapterCreator {
}
