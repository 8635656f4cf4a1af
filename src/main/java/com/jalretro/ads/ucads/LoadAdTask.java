/*
 * Runnable that starts a reward video load: it first calls RewardVideo.callStartTimer, then asks
 * the NGA SDK for an ad using the video's activity, UCAdsSDK's app ID and the video's slot.
 */
package com.jalretro.ads.ucads;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoProperties;

public class LoadAdTask implements Runnable
{
    public final RewardVideo video;

    public LoadAdTask(RewardVideo video)
    {
        this.video = video;
    }

    @Override
    public void run()
    {
        RewardVideo.callStartTimer(this.video);
        NGAVideoProperties props = new NGAVideoProperties(RewardVideo.getActivity(video), UCAdsSDK.GetInstance().GetAppID(), RewardVideo.getSlotId(video));
        props.setListener(RewardVideo.getVideoListener(video));
        NGASDKFactory.getNGASDK().loadAd(props);
    }
}
