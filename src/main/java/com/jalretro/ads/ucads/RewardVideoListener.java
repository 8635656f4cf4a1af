/*
 * Passes reward-video callbacks from the ad library to RewardVideo's ads listener, tagged with its
 * ad id, whenever a listener is set. The ready and error callbacks stop RewardVideo's timers, the
 * same call TimeoutTask makes. Ready stores the video controller and close clears it, so after a
 * close the stored controller is null until the next ready.
 */
package com.jalretro.ads.ucads;

import android.util.Log;

import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAdController;

public class RewardVideoListener implements NGAVideoListener {
    public final RewardVideo video;

    public RewardVideoListener(RewardVideo video) {
        this.video = video;
    }
    @Override
    public <T extends NGAdController> void onReadyAd(T ad) {
        RewardVideo.callStopTimers(video);
        // The cast assumes the ready controller is an NGAVideoController; any other type throws
        // ClassCastException.
        RewardVideo.setVideoController(video, (NGAVideoController) ad);
        if(RewardVideo.getAdsListener(video)!= null){
            RewardVideo.getAdsListener(video).onAdLoaded(RewardVideo.getAdId(video));
        }
        Log.d("SXADS","RewardBasedVideo onAdLoaded");
    }

    @Override
    public void onErrorAd(int errorCode, String errorMsg) {
        RewardVideo.callStopTimers(video);
        if(RewardVideo.getAdsListener(video)!= null){
            // The listener gets a fixed message; errorCode and errorMsg only reach the log.
            RewardVideo.getAdsListener(video).onAdFailedToLoad(RewardVideo.getAdId(video),"RewardBasedVideo onAdLoad Failed");
        }
        Log.d("SXADS","RewardBasedVideo onAdLoad Failed:"+ errorCode+" "+errorMsg);
    }

    /**
     * Request and click events are ignored.
     */
    @Override
    public void onRequestAd() {

    }

    @Override
    public void onShowAd() {
        if(RewardVideo.getAdsListener(video)!= null){
            RewardVideo.getAdsListener(video).onAdStarted(RewardVideo.getAdId(video));
        }
        Log.d("SXADS","RewardBasedVideo Opened");
    }

    @Override
    public void onCloseAd() {
        RewardVideo.setVideoController(video, null);

        if (RewardVideo.getAdsListener(video)!= null){
            RewardVideo.getAdsListener(video).onAdClosed(RewardVideo.getAdId(video));
        }
        Log.d("SXADS","RewardBasedVideo onVideoClose");
    }

    @Override
    public void onClickAd() {

    }

    @Override
    public void onCompletedAd() {
        Log.d("SXADS","RewardBasedVideo onReward");
        if (RewardVideo.getAdsListener(video)!= null){
            // The reward is reported with the fixed type complete and an amount of 0.
            RewardVideo.getAdsListener(video).onAdRewarded(RewardVideo.getAdId(video),"complete",0);
        }
    }
}
