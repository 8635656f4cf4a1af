/*
 * Delivers an interstitial load failure, with its error code, to the plugin ads listener. It runs
 * on its own thread and reads the listener and ad key when it runs.
 */
package com.jalretro.ads.ucads;

public class InterstitialFailTask implements Runnable {
    public final InterstitialAdListener listener;
    public final int errorCode;

    public InterstitialFailTask(InterstitialAdListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        Interstitial.getAdsListener(listener.interstitial).onAdFailedToLoad(Interstitial.getAdKey(listener.interstitial), "load error: " + errorCode);
    }
}
