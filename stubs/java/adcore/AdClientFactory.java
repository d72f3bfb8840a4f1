// Stand-in for Google Mobile Ads' internal ad client factory.
package adcore;

public class AdClientFactory {
}
