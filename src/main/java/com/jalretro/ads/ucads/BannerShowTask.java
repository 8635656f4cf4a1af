/*
 * Shows a loaded banner: it starts SDK display, makes the container visible and has the Banner
 * apply its layout. It skips everything unless both a controller and a view exist.
 */
package com.jalretro.ads.ucads;

import android.util.Log;
import android.view.View;

public class BannerShowTask implements Runnable {
    public final Banner banner;

    public BannerShowTask(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (Banner.getBannerController(banner) != null && Banner.getBannerView(banner) != null) {
            Log.d("SXADS","Calling show() on Android");
            Banner.getBannerController(banner).showAd();
            Banner.getBannerView(banner).setVisibility(View.VISIBLE);
            Banner.invokeApplyLayout(banner);
        }
    }
}
