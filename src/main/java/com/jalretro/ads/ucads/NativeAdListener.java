/*
 * Receives native ad callbacks from the NGA SDK for a Native instance. A ready ad's controller is
 * stored and reported as loaded. A close clears the controller and reports closed, and load errors
 * forward both code and message. Requests, shows, clicks and status changes are only logged or
 * ignored.
 */
package com.jalretro.ads.ucads;

import android.util.Log;

import cn.sirius.nga.properties.NGANativeAdData;
import cn.sirius.nga.properties.NGANativeController;
import cn.sirius.nga.properties.NGANativeListener;
import cn.sirius.nga.properties.NGAdController;

import java.util.Map;

public class NativeAdListener implements NGANativeListener {
    public final Native nativeAd;

    public NativeAdListener(Native nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onRequestAd() {}

    @Override
    public <T extends NGAdController> void onReadyAd(T ad) {
        // The controller is stored before notifying, so onAdLoaded handlers can reach it;
        // NativeLoadTask closes it before the next request.
        Native.setNativeController(nativeAd, (NGANativeController) ad);
        Log.i("SXADS", "NativeAd Loaded");
        if (Native.getAdsListener(nativeAd) != null) {
            Native.getAdsListener(nativeAd).onAdLoaded(Native.getAdKey(nativeAd));
        }
    }

    @Override
    public void onErrorAd(int errorCode, String errorMsg) {
        Log.i("SXADS", "NativeAd Load Fail: " + errorCode);
        if (Native.getAdsListener(nativeAd) != null) {
            // Unlike the banner listener, this passes the SDK's error message on to the plugin
            // listener.
            Native.getAdsListener(nativeAd).onAdFailedToLoad(Native.getAdKey(nativeAd), "NativeAd Load Fail: " + errorCode + " :" + errorMsg);
        }
    }

    @Override
    public void onShowAd() {}

    @Override
    public void onClickAd() {}

    @Override
    public void onCloseAd() {
        // Clearing the controller lets the next NativeLoadTask skip its close step.
        Native.setNativeController(nativeAd, null);
        Log.i("SXADS", "NativeAd onCloseAd");
        if (Native.getAdsListener(nativeAd) != null) {
            Native.getAdsListener(nativeAd).onAdClosed(Native.getAdKey(nativeAd));
        }
    }

    @Override
    public void onAdStatusChanged(NGANativeAdData adData, int status, Map<String, String> ext) {
        Log.i("SXADS", "NativeAd onAdStatusChanged");
    }
}
