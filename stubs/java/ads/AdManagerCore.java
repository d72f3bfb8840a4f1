// Stand-in for Google Mobile Ads' internal ad client factory (third name).
package ads;

public class AdManagerCore extends adcore.AdClientFactory {
}
