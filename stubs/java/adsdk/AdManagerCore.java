// Stand-in for Google Mobile Ads' internal ad client factory (second name).
package adsdk;

public class AdManagerCore extends adcore.AdClientFactory {
}
