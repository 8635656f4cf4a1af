/*
 * Shows a loaded interstitial when its timeout rules allow it.
 */
package com.jalretro.ads.ucads;

public class InterstitialShowTask implements Runnable {
    public final Interstitial interstitial;

    public InterstitialShowTask(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (Interstitial.getInsertController(interstitial) != null) {
            // Shows when the timeout is zero or below, or when a timeout is set and pendingShow is
            // true. For example, with timeout 30 it shows only after the elapsed count has reached
            // 30.
            if ((Interstitial.getTimeout(interstitial) > 0 && Interstitial.isPendingShow(interstitial))
                    || Interstitial.getTimeout(interstitial) <= 0) {
                Interstitial.getInsertController(interstitial).showAd();
            }
        }
    }
}
