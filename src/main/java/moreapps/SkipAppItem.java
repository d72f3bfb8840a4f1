/*
 * Public-field data for one cell of SkipAppAdapter; logo is the value Glide loads.
 */
package moreapps;

/** One app of the more-apps list. */
public class SkipAppItem {
    public String appName;
    public String playStoreLink;
    public String logo;
}
