/*
 * Process-wide static state shared by the fetch task and ad code: the parsed ad list, preference
 * key names, the service base URL and the activity used for interstitials.
 */
package app.ads2;

import android.app.Activity;

import java.util.ArrayList;

public class AdsConfig {
    public static int priority = -1;
    public static int adsPositionIndex;
    public static ArrayList<RatingItem> adsList = new ArrayList<>();
    public static String adsTypeKey = "extraparameter";
    public static String getStartedKey = "getStarted";
    public static String baseUrl = "http://adservice.example/Ads/";
    public static Activity activity;
}
