/*
 * A constant holder; ROOT is final, unlike the mutable ids in AdConfig.
 */
package core;

public class AdHelper {
    /** The remote-database path under which the ad unit ids are kept. */
    public static final String ROOT = "ad_ids";
}
