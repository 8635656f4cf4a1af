package com.jalretro.ads.ucads;

import android.util.Log;

import cn.sirius.nga.NGASDK;

import com.jalretro.sxpluginsdk.SXPermission;

import java.util.Iterator;
import java.util.Map;

/**
 * NGA init callback. On success it completes creation for every ad registered with the SDK.
 */
public class SdkInitCallback implements NGASDK.InitCallback
{
    public final UCAdsSDK sdk;

    public SdkInitCallback(UCAdsSDK sdk)
    {
        this.sdk = sdk;
    }

    @Override
    public void fail(Throwable throwable)
    {
        Log.i("SXADS", "UC ADS SDK init fail:" + throwable.getMessage());
        // Failure only logs and calls triggerStartInitRetry; waiting ads stay deferred.
        UCAdsSDK.triggerStartInitRetry(this.sdk);
    }

    @Override
    public void success()
    {
        Log.i("SXADS", "UC ADS SDK init success");
        Iterator<Map.Entry<String, SXPermission>> iterator = UCAdsSDK.getAdsMap(this.sdk).entrySet().iterator();

        // let every ad that was waiting for the SDK finish its creation
        while (iterator.hasNext())
        {
            Map.Entry<String, SXPermission> entry = iterator.next();
            entry.getValue().PermissinLoad();
        }

        if (UCAdsSDK.getInitRetryTimer(this.sdk) != null)
        {
            // Cancelled and set to null, so no retry timer stays live once init has succeeded.
            UCAdsSDK.getInitRetryTimer(this.sdk).cancel();
            UCAdsSDK.setInitRetryTimer(this.sdk, null);
        }
    }
}
