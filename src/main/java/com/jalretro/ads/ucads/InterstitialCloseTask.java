/*
 * Tears down an Interstitial. It cancels and closes any SDK ad and drops its controller, stops the
 * timeout timer and its task, and marks the Interstitial not created.
 */
package com.jalretro.ads.ucads;

public class InterstitialCloseTask implements Runnable {
    public final Interstitial interstitial;

    public InterstitialCloseTask(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (Interstitial.getInsertController(interstitial) != null) {
            Interstitial.getInsertController(interstitial).cancelAd();
            Interstitial.getInsertController(interstitial).closeAd();
            Interstitial.setInsertController(interstitial, null);
        }
        // The timer and its task are cancelled and cleared together, so the countdown that
        // InterstitialTimerTask drives stops for good.
        if (Interstitial.getTimer(interstitial) != null) {
            Interstitial.getTimer(interstitial).cancel();
            Interstitial.getTimerTask(interstitial).cancel();
            Interstitial.setTimer(interstitial, null);
            Interstitial.setTimerTask(interstitial, null);
        }
        Interstitial.setCreated(interstitial, false);
    }
}
