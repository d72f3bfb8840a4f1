/*
 * Holds one trending app's id, name, description and icon.
 */
package trending;

/** One entry of "Trending_Apps". */
public class TrendingApp {
    public String appId;
    public String appName;
    public String description;
    public String icon;

    public TrendingApp(int kind) {
    }
}
