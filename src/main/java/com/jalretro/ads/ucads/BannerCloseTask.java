/*
 * Tears down a Banner: it closes and drops its SDK controller, detaches its view from the frame
 * layer if attached, and marks the Banner not created.
 */
package com.jalretro.ads.ucads;

public class BannerCloseTask implements Runnable {
    public final Banner banner;

    public BannerCloseTask(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (Banner.getBannerController(banner) != null) {
            Banner.getBannerController(banner).closeAd();
            Banner.setBannerController(banner, null);
        }
        if (Banner.getBannerView(banner) != null) {
            // The parent check skips removal when the view was never added or is already detached.
            if (Banner.getBannerView(banner).getParent() != null) {
                Banner.getFrameLayer(banner).removeView(Banner.getBannerView(banner));
            }
        }
        // Both are reset even when nothing was attached, so a later create always starts from a
        // new view.
        Banner.setBannerView(banner, null);
        Banner.setCreated(banner, false);
    }
}
