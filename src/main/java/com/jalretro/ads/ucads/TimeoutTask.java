/*
 * When the timer fires it only calls callStopTimers for its RewardVideo; no listener event is sent
 * from here.
 */
package com.jalretro.ads.ucads;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final RewardVideo video;

    public TimeoutTask(RewardVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        RewardVideo.callStopTimers(video);
    }
}
