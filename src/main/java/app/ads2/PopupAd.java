/*
 * Data for one popup house ad; all fields are public, and only adsImage and redirect also have
 * setters.
 */
package app.ads2;

/** One entry of "Popup_Ads": a house ad for another app. */
public class PopupAd {
    public String appId;
    public String appName;
    public String description;
    public String icon;
    public String adsImage;
    /** 1 hides the popup's "No thanks". */
    public int redirect;

    public void setAdsImage(String adsImage) {
        this.adsImage = adsImage;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }
}
