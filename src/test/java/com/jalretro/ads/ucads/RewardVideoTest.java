/*
 * Checks the reward video slot. Create already starts a load, and a show then rewards and closes
 * in a fixed event order. Only one load runs at a time, until the slot's timeout task frees it.
 */
package com.jalretro.ads.ucads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Job A6: the reward video. */
public class RewardVideoTest extends HostFixture {

    private RewardVideo slot() {
        startWithPermissions();
        RewardVideo video = new RewardVideo();
        video.Init("v", "6001");
        video.Create();
        return video;
    }

    @Test
    public void askingForAVideoLoadsItAndShowingItRewards() {
        RewardVideo video = slot();
        // The load started by Create is only answered on the main looper, so the video is not
        // ready before idle().
        assertFalse(video.AdsIsReady());
        idle();
        assertTrue(video.AdsIsReady());

        video.ShowAds();
        closeShownDialog();
        // The reward event carries the slot key, complete and 0, and it comes before the close.
        assertEquals(Arrays.asList("onAdLoaded:v", "onAdStarted:v", "onAdRewarded:v:complete:0", "onAdClosed:v"), events);
    }

    @Test
    public void oneLoadAtATimeUntilTheTimeoutReleasesIt() {
        RewardVideo video = slot();
        video.AdsIsReady();
        // Asking again while a load is in flight starts no other load, hence one onAdLoaded.
        video.AdsIsReady();
        idle();
        assertEquals(1, count("onAdLoaded:v"));

        // the cached video is dropped; the next load gets no answer before its 10 s timeout
        video.Destory();
        assertFalse(video.AdsIsReady());
        assertFalse(video.AdsIsReady());
        // Running the timeout task by hand frees the slot, so the next ask starts another load.
        // Both pending answers arrive during idle(), for three loads in all.
        video.timerTask.run();
        assertFalse(video.AdsIsReady());
        idle();
        assertEquals(3, count("onAdLoaded:v"));
    }
}
