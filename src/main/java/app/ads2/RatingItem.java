package app.ads2;

import java.util.ArrayList;

/** One fetched ads configuration: its flags and the popup house ads. */
public class RatingItem {
    public AdsFlags flags;
    public ArrayList<PopupAd> popupAds;
}
