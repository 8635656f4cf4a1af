/*
 * Receives interstitial callbacks from the NGA SDK and updates the owning Interstitial's state and
 * plugin listener. When an ad is ready, its controller is stored for the show and close tasks.
 * When the ad closes, the controller is cleared and, if a timed show was pending, the countdown
 * that InterstitialTimerTask advances starts again.
 */
package com.jalretro.ads.ucads;

import android.util.Log;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAdController;

public class InterstitialAdListener implements NGAInsertListener {
    public final Interstitial interstitial;

    public InterstitialAdListener(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onRequestAd() {}

    @Override
    public <T extends NGAdController> void onReadyAd(T ad) {
        // The controller is stored before onAdLoaded, so a listener that shows at once reaches a
        // non-null controller in the show task.
        Interstitial.setInsertController(interstitial, (NGAInsertController) ad);

        if (Interstitial.getAdsListener(interstitial) != null) {
            Interstitial.getAdsListener(interstitial).onAdLoaded(Interstitial.getAdKey(interstitial));
        }
        Log.d("SXADS",  "Interstitial Loaded.." );
    }

    @Override
    public void onErrorAd(int errorCode, String errorMsg) {
        if (Interstitial.getAdsListener(interstitial) != null) {
            // The failure is reported on a new thread, so onAdFailedToLoad may arrive after this
            // method has logged and returned.
            new Thread(new InterstitialFailTask(this, errorCode)).start();
        }
        Log.d("SXADS", "Interstitial Load Failed: " + errorCode + " " + errorMsg);
    }

    @Override
    public void onShowAd() {
        if (Interstitial.getAdsListener(interstitial) != null) {
            Interstitial.getAdsListener(interstitial).onAdOpened(Interstitial.getAdKey(interstitial));
        }
    }

    @Override
    public void onClickAd() {}

    @Override
    public void onCloseAd() {
        Interstitial.setInsertController(interstitial, null);
        // With a timeout set, the show task needs pendingShow. Clearing it and restarting the
        // timer makes the next show wait a full timeout again.
        if (Interstitial.isPendingShow(interstitial)) {
            Interstitial.setPendingShow(interstitial, false);
            Interstitial.setTimerStarted(interstitial, true);
        }
        if (Interstitial.getAdsListener(interstitial) != null) {
            Interstitial.getAdsListener(interstitial).onAdClosed(Interstitial.getAdKey(interstitial));
        }
    }
}
