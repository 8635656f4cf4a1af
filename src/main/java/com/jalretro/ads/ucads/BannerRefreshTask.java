package com.jalretro.ads.ucads;

/**
 * Runnable wrapper that re-applies the banner layout on the UI thread.
 */
public class BannerRefreshTask implements Runnable {
    public final Banner banner;

    public BannerRefreshTask(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        Banner.invokeApplyLayout(banner);
    }
}
