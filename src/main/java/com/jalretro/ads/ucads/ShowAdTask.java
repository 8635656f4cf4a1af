/*
 * Runnable that shows a reward video through its controller, and does nothing while RewardVideo
 * has no controller yet.
 */
package com.jalretro.ads.ucads;

public class ShowAdTask implements Runnable
{
    public final RewardVideo video;

    public ShowAdTask(RewardVideo video)
    {
        this.video = video;
    }

    @Override
    public void run()
    {
        if (RewardVideo.getVideoController(this.video) != null)
        {
            RewardVideo.getVideoController(this.video).showAd();
        }
    }
}
