// Stand-in for Google Mobile Ads' internal mediation adapter creator (there are no adapters).
package a6;

public class r8_2 {
}
