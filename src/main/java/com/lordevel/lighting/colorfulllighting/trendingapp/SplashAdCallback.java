/*
 * Sends both the dismissal of a shown ad and a failure to show one to the owning splash screen's
 * navigateToSkip, so either outcome moves on to the skip screen.
 */
package com.lordevel.lighting.colorfulllighting.trendingapp;

import admob.AdDisplayCallback;
import admob.AdError;

public class SplashAdCallback extends AdDisplayCallback {
    public final TASplashScreen owner;

    public SplashAdCallback(TASplashScreen theOwner) {
        super(0);
        this.owner = theOwner;
    }

    @Override
    public void onAdDismissed() {
        owner.navigateToSkip();
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        owner.navigateToSkip();
    }
}
