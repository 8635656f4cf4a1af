/*
 * Process-wide entry point for the NGA ad SDK inside the SX plugin framework. The lazily built
 * singleton registers itself for activity, SDK and user-agreement callbacks, reads the app ID from
 * manifest meta-data, and keeps ad objects by ID. NGA initialization waits for the user agreement
 * and the required permissions. Agreeing checks and requests them; initNga then runs either at
 * once or from the permission result callback, and its outcome goes to SdkInitCallback. A 5-second
 * retry timer can re-drive initialization through the static helpers.
 */
package com.jalretro.ads.ucads;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.ISXUserAgreement;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPermissionMgr;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UCAdsSDK implements SXInterfaceSDK, ISXActivity, ISXUserAgreement {
    public static final int SDKID = 290;
    /**
     * Created on the first GetInstance call, which ActivityOnCreate makes while the activity is
     * being created.
     */
    public static UCAdsSDK instance;
    public String appId;
    public Activity activity;

    /**
     * Maps each ad ID to its ad object, filled by AddAds from each ad's Init; a repeated ID
     * replaces the earlier object.
     */
    public Map<String, SXPermission> adsByKey;
    public String[] requiredPermissions;
    /**
     * A PermissionMap built around this instance; the permission checks fill it and read it.
     */
    public Map<String, Boolean> permissionStatus;

    public Timer initRetryTimer;
    public TimerTask initRetryTask;

    // called from Activity onCreate.
    public static void ActivityOnCreate() {
        UCAdsSDK.GetInstance();
    }

    public UCAdsSDK() {
        // Registration happens in the constructor, so creating the singleton is enough to hook it
        // into the plugin callbacks.
        registerSXPluginActivity();
        regsiterSXInterfaceSDK();
        SXPluginSDK.RegisterISXUserAgreement(this);

        activity = SXPluginSDK.GetActivity();

        adsByKey = new HashMap<>();
        requiredPermissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        permissionStatus = new PermissionMap(this);

        ApplicationInfo appInfo = SXPluginSDK.GetAppInfo();
        // The ID may be stored in meta-data as an integer or a string. -1 means no integer was
        // found, and an integer such as 12345 becomes the string "12345".
        int appIdInt = appInfo.metaData.getInt("UCAds_APP_ID",  -1);
        if (appIdInt == -1) {
            appId = appInfo.metaData.getString("UCAds_APP_ID");
        } else {
            appId = "" + appIdInt;
        }
        // An empty ID is only logged; initNga still passes it to the SDK.
        if (TextUtils.isEmpty(appId)) {
            Log.e("SXADS", "UCAdsSDK AppID is Empty!!!");
        }
    }

    public static UCAdsSDK GetInstance() {
        if (instance == null) {
            instance = new UCAdsSDK();
        }
        return instance;
    }

    public void AddAds(String id, SXPermission ads) {
        adsByKey.put(id, ads);
    }

    public String GetAppID() {
        return appId;
    }

    @Override
    public Integer GetSDKID() {
        return UCAdsSDK.SDKID;
    }

    @Override
    public void registerSXPluginActivity() {
        SXPluginSDK.RegisterISXActivity(this);
    }

    @Override
    public void removeSXPluginActivity() {
        SXPluginSDK.RemoveISXActivity(this);
    }

    @Override
    public void regsiterSXInterfaceSDK() {
        SXPluginSDK.RegisterSXInterfaceSDK(this);
    }

    @Override
    public void removeSXInterfaceSDK() {
        SXPluginSDK.RemoveSXInterfaceSDK(UCAdsSDK.SDKID);
    }

    @Override
    public void onActivityStart() {}

    @Override
    public void onActivityResume() {}

    @Override
    public void onActivityPause() {}

    @Override
    public void onActivityStop() {}

    @Override
    public void onActivityDestroy() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10001 is the request code that checkAndRequestPermissions uses.
        if (10001 == requestCode) {
            // Walks the results from last to first. A permission found in the status map refreshes
            // the map, and the first refresh that shows every required permission granted runs
            // initNga and ends the loop.
            for (int i = permissions.length - 1; i >= 0; --i) {
                if (permissionStatus.containsKey(permissions[i])) {
                    SXPermissionMgr.hasNecessaryPMSGranted(activity, requiredPermissions, permissionStatus);
                    if (SXPermissionMgr.hasNecessaryPMSGranted(permissionStatus)) {
                        initNga();
                        return;
                    }
                }
                // Logged for each result that did not lead to initialization.
                Log.d("SXOppoAds", "RequestCode: ["+requestCode+"]permissions: " + permissions[i]);
            }
        }
    }

    @Override
    public void onAgreeUserAgreement() {
        checkAndRequestPermissions();
    }

    public void checkAndRequestPermissions() {
        // Returns the permissions still missing. The same status map is read by IsPermission and
        // the result callback.
        List<String> missingPermission = SXPermissionMgr.hasNecessaryPMSGranted(activity, requiredPermissions, permissionStatus);
        if (missingPermission.size() > 0) {
            // 没有权限，申请
            SXPermissionMgr.checkAndRequestPermissions(activity, missingPermission, 10001);
        }

        // Also checked right after the request: when nothing was missing initNga runs at once,
        // otherwise the result callback runs it.
        if (SXPermissionMgr.hasNecessaryPMSGranted(permissionStatus)) {
            initNga();
        }
    }

    /**
     * Only one init retry timer ever runs. It first ticks at 5000 ms and repeats every 5000 ms.
     */
    public final void startInitRetryTimer() {
        // Returns early while a timer exists, so repeated calls keep one timer; only
        // setInitRetryTimer(null) allows a new one.
        if (initRetryTimer != null) {
            return;
        }
        initRetryTimer = new Timer();
        initRetryTask = new InitTimeoutTask(this);
        initRetryTimer.schedule(initRetryTask, 5000, 5000);
    }

    public final void initNga() {
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> settings = new HashMap<>();
        // The settings passed to the SDK carry only the app ID.
        settings.put("appId", appId);
        // SdkInitCallback receives the outcome of initialization.
        ngasdk.init(activity, settings, new SdkInitCallback(this));
    }

    /**
     * The static helpers give the timer task and callback classes access to instance state; this
     * one returns the value it sets.
     */
    public static Timer setInitRetryTimer(UCAdsSDK ucAdsSDK, Timer timer) {
        ucAdsSDK.initRetryTimer = timer;
        return timer;
    }

    public static Timer getInitRetryTimer(UCAdsSDK ucAdsSDK) {
        return ucAdsSDK.initRetryTimer;
    }

    public static void triggerInitNga(UCAdsSDK ucAdsSDK) {
        ucAdsSDK.initNga();
    }

    public static Map<String, SXPermission> getAdsMap(UCAdsSDK ucAdsSDK) {
        return ucAdsSDK.adsByKey;
    }

    public static void triggerStartInitRetry(UCAdsSDK ucAdsSDK) {
        ucAdsSDK.startInitRetryTimer();
    }

    @Override
    public boolean IsPermission() {
        // Reads the stored status map without checking the system again, so it reflects the last
        // refresh.
        return SXPermissionMgr.hasNecessaryPMSGranted(permissionStatus);
    }
}
