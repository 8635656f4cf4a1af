/*
 * Requests a new native ad. Any previous controller is closed and dropped, and the display views
 * are rebuilt on the UI thread. Then new properties asking for one ad with the app and place IDs
 * are sent to the NGA SDK with the Native's listener.
 */
package com.jalretro.ads.ucads;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGANativeProperties;

import java.util.HashMap;
import java.util.Map;

public class NativeLoadTask implements Runnable {
    public final Native nativeAd;

    public NativeLoadTask(Native nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        if (Native.getNativeController(nativeAd) != null) {
            Native.getNativeController(nativeAd).closeAd();
            Native.setNativeController(nativeAd, null);
        }
        // The displayed views are inflated afresh before the new request.
        Native.invokeInflateOnUi(nativeAd);
        Map<String, Object> params = new HashMap<>();
        // The parameter map carries the SDK's own keys: one ad per request, plus the app and
        // placement IDs.
        params.put("key_ad_count", 1);
        params.put("appId", UCAdsSDK.GetInstance().GetAppID());
        params.put("posId", Native.getPlaceId(nativeAd));
        Native.setNativeProperties(nativeAd, new NGANativeProperties(Native.getActivity(nativeAd), params));
        Native.getNativeProperties(nativeAd).setListener(Native.getNativeListener(nativeAd));
        NGASDKFactory.getNGASDK().loadAd(Native.getNativeProperties(nativeAd));
    }
}
