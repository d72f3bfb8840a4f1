// Stand-in for Google Mobile Ads' internal registry of ad web view message handlers.
package adsinternal;

public interface HandlerRegistry {
    void registerHandler(String path, Object handler);
}
