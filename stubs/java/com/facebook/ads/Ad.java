// Stand-in for Facebook Audience Network's Ad (the SDK is not used here).
package com.facebook.ads;

public interface Ad {
}
