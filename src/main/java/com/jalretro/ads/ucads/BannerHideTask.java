/*
 * Hides a shown banner by setting its view GONE and closing the SDK ad, but only when both the
 * view and the controller exist.
 */
package com.jalretro.ads.ucads;

import android.util.Log;
import android.view.View;

public class BannerHideTask implements Runnable {
    public final Banner banner;

    public BannerHideTask(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (Banner.getBannerView(banner) != null && Banner.getBannerController(banner) != null) {
            Log.d("SXADS","Calling hide() on Android");
            Banner.getBannerView(banner).setVisibility(View.GONE);
            // The stored controller is kept here; only the close task and onCloseAd clear it.
            Banner.getBannerController(banner).closeAd();
        }
    }
}
