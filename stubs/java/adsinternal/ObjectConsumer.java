// Stand-in for a Google Mobile Ads internal one-argument callback.
package adsinternal;

public interface ObjectConsumer {
    void accept(Object o);
}
