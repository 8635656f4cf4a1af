/*
 * Counts timer ticks toward the Interstitial's timeout while the countdown is started. When the
 * count reaches the timeout, it resets the count, stops counting and sets pendingShow, which lets
 * the show task display the ad.
 */
package com.jalretro.ads.ucads;

import android.util.Log;

import java.util.TimerTask;

public class InterstitialTimerTask extends TimerTask {
    public final Interstitial interstitial;

    public InterstitialTimerTask(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (Interstitial.isTimerStarted(interstitial)) {
            Interstitial.incrementElapsedSeconds(interstitial);
            Log.i("SXADS", String.format("curTime: %d", Interstitial.getElapsedSeconds(interstitial)));
            // With timeout 3, ticks 1 and 2 only count. Tick 3 resets the count to 0 and sets
            // pendingShow.
            if (Interstitial.getElapsedSeconds(interstitial) >= Interstitial.getTimeout(interstitial)) {
                Interstitial.setElapsedSeconds(interstitial, 0);
                Interstitial.setTimerStarted(interstitial, false);
                Interstitial.setPendingShow(interstitial, true);
            }
        }
    }
}
