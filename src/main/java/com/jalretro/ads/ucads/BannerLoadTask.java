/*
 * Asks the NGA SDK to load a banner using the Banner's properties, and does nothing until a create
 * task has built those properties.
 */
package com.jalretro.ads.ucads;

import cn.sirius.nga.NGASDKFactory;

public class BannerLoadTask implements Runnable{
    public final Banner banner;

    public BannerLoadTask(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (Banner.getBannerProperties(banner) != null) {
            NGASDKFactory.getNGASDK().loadAd(Banner.getBannerProperties(banner));
        }
    }
}
