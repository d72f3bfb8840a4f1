// Stand-in for Google Mobile Ads' internal ad web view, which takes message handlers.
package adsinternal;

public interface AdWebView extends HandlerRegistry {
}
