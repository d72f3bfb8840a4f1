/*
 * Static, mutable ids; each loader reads the value current when it runs, so an id takes effect
 * only for ads loaded after it is assigned.
 */
package config;

/** The ad unit ids that the splash reads from the remote database. */
public class AdConfig {
    public static String fbBannerId = "";
    public static String fbNativeId = "";
    public static String fbInterstitialId = "";
    public static String amBannerId = "";
    public static String amNativeAdvanceId = "";
    public static String amInterstitialId = "";
    public static String amAppOpenId = "";
}
