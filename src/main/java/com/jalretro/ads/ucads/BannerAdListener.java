/*
 * Receives banner ad lifecycle callbacks from the NGA SDK and mirrors them into the owning
 * Banner's state and its plugin ads listener. When an ad is ready, its controller is stored on the
 * Banner so the show, hide and close tasks can act on it. When the ad closes, the controller is
 * cleared and the Banner is asked to load again.
 */
package com.jalretro.ads.ucads;

import android.util.Log;

import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGAdController;

public class BannerAdListener implements NGABannerListener {
    public final Banner banner;

    public BannerAdListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onRequestAd() {
        Log.i("SXADS", "Banner onRequestAd");
    }

    @Override
    public <T extends NGAdController> void onReadyAd(T ad) {
        // The controller is stored before the listener is told, so a listener that shows the ad at
        // once finds it set. The show and hide tasks do nothing while it is null.
        Banner.setBannerController(banner, (NGABannerController) ad);

        if (Banner.getAdsListener(banner) != null) {
            Banner.getAdsListener(banner).onAdLoaded(Banner.getAdKey(banner));
        }
        Log.d("SXADS",  "Banner Loaded.." );
    }

    @Override
    public void onErrorAd(int errorCode, String errorMsg) {
        if (Banner.getAdsListener(banner) != null) {
            // Only the error code reaches the plugin listener; the SDK's message goes to the log
            // alone.
            Banner.getAdsListener(banner).onAdFailedToLoad(Banner.getAdKey(banner), "Banner Load Failed: " + errorCode);
        }
        Log.d("SXADS", "Banner Load Failed: " + errorCode + " " + errorMsg);
    }

    @Override
    public void onShowAd() {
        Log.i("SXADS", "Banner onShowAd");
        if (Banner.getAdsListener(banner) != null) {
            Banner.getAdsListener(banner).onAdOpened(Banner.getAdKey(banner));
        }
    }

    @Override
    public void onClickAd() {
        Log.i("SXADS", "Banner onClickAd");
    }

    @Override
    public void onCloseAd() {
        Log.i("SXADS", "Banner onCloseAd");
        // Clearing the controller first means a show call waits until the reload below produces a
        // new onReadyAd.
        Banner.setBannerController(banner, null);
        Banner.invokeLoadOnUi(banner);
    }
}
