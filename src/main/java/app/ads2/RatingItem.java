/*
 * A public-field holder; the lists stay null until something assigns them.
 */
package app.ads2;

import java.util.ArrayList;

import trending.TrendingApp;

/** One fetched ads configuration: its flags, the popup house ads and the trending apps. */
public class RatingItem {
    public AdsFlags flags;
    public ArrayList<PopupAd> popupAds;
    public ArrayList<TrendingApp> trendingApps;
}
