/*
 * Wraps an NGA insert ad behind the SX plugin ad interface, where position, size and hide calls do
 * nothing. Init takes the activity and ads listener and registers with UCAdsSDK. Create then
 * passes the permission gate, reads an optional timeout from the other params and may start a
 * java.util.Timer. Load, show and close are each posted to the UI thread as separate task objects.
 * Readiness depends only on an insert controller having been stored through setInsertController.
 */
package com.jalretro.ads.ucads;

import android.app.Activity;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Interstitial ad. An optional "Time" parameter drives a repeating timer. elapsedSeconds and
 * pendingShow are kept for the task classes through the static accessors.
 */
public class Interstitial implements SXInterfaceADS, SXPermission
{
    public NGAInsertProperties insertProperties;
    public Activity activity;
    public String placeId;
    public String adKey;
    public NGAInsertListener insertListener = new InterstitialAdListener(this);
    /**
     * Stays null until setInsertController stores one; AdsIsReady and getInsertController read it.
     */
    public NGAInsertController insertController;
    public SXADSListener adsListener;
    public boolean created;
    public JSONObject otherParams;
    /**
     * Seconds from the "Time" parameter: 0 when the key is missing, null or not a number, while a
     * numeric string such as "30" is coerced to 30.
     */
    public int timeout;
    /**
     * Create starts a timer only while this is null, so repeated Create calls don't start a second
     * one.
     */
    public Timer timer;
    public int elapsedSeconds;
    public boolean pendingShow;
    public boolean timerStarted;
    public TimerTask timerTask;
    // -1: not yet checked, 1: creation deferred until permission is granted, 0: created
    public int permissionState = -1;

    @Override
    public boolean AdsIsReady()
    {
        return this.insertController != null;
    }

    @Override
    public void Create()
    {
        if (TextUtils.isEmpty(this.placeId)) {
            return;
        }

        // Same gate as the other ad types: the first call without permission sets state 1 and
        // returns before anything below runs, including the timer; PermissinLoad's later call
        // passes because the state is no longer -1.
        if (!UCAdsSDK.GetInstance().IsPermission() && permissionState==-1)
        {
            permissionState = 1;
            return;
        }
        else 
        {
            permissionState = 0;
        }

        this.created = true;
        this.timeout = 0;

        // SetOtherParam must run before Create for "Time" to count; isNull is true both for a
        // missing key and for JSON null.
        if (this.otherParams != null && !this.otherParams.isNull("Time"))
        {
            this.timeout = this.otherParams.optInt("Time");
        }

        // a positive "Time" parameter starts a one-second ticking timer
        if (this.timeout > 0 && this.timer == null)
        {
            this.timerStarted = true;
            this.timer = new Timer();
            this.timerTask = new InterstitialTimerTask(this);
            // The first run comes one second after scheduling and then one every 1000 ms, on the
            // Timer's own background thread rather than the UI thread; with Time 30, timeout is 30
            // and the task ticks each second.
            this.timer.schedule(this.timerTask, 1000L, 1000L);
        }
    }

    @Override
    public void Destory()
    {
        // Only a created ad is closed, through InterstitialCloseTask on the UI thread.
        if (this.created)
        {
            this.closeOnUi();
        }
    }

    /**
     * Position and hide calls have no effect on this ad type.
     */
    @Override
    public void ForceUpdatePosition(int x, int y) {}

    @Override
    public Integer GetSDKID()
    {
        return UCAdsSDK.SDKID;
    }

    @Override
    public void HideAds() {}

    @Override
    public void Init(String key, String placeId)
    {
        // Must run before Create and the load and show calls, which post through activity; AddAds
        // registers this ad with UCAdsSDK under key.
        this.adKey = key;
        this.placeId = placeId;
        this.activity = SXPluginSDK.GetActivity();
        this.adsListener = SXPluginSDK.GetADSListener();
        UCAdsSDK.GetInstance().AddAds(this.adKey, this);
    }

    @Override
    public boolean IsCreated()
    {
        return this.created;
    }

    @Override
    public void LoadAds()
    {
        if (this.created)
        {
            this.loadOnUi();
        }
    }

    @Override
    public void PermissinLoad() {
        // Acts only when Create was deferred; SdkInitCallback.success calls it on each entry of
        // UCAdsSDK's ads map, and states -1 and 0 are left alone.
        if (1 == permissionState) 
        {
            this.Create();
            this.LoadAds();
        }
    }

    /**
     * Size and position setters are accepted but ignored.
     */
    @Override
    public void SetBannerPos(int positionCode) {}

    @Override
    public void SetBannerPos(int x, int y) {}

    @Override
    public void SetBannerSize(int size) {}

    @Override
    public void SetBannerSize(int width, int height) {}

    @Override
    public void SetOtherParam(JSONObject jsonObject)
    {
        this.otherParams = jsonObject;
    }

    @Override
    public void ShowAds()
    {
        if (this.created)
        {
            this.showOnUi();
        }
    }

    public final void closeOnUi()
    {
        this.activity.runOnUiThread(new InterstitialCloseTask(this));
    }


    /**
     * Returns without posting if placeId is null or empty.
     */
    public final void loadOnUi()
    {
        if (TextUtils.isEmpty(this.placeId)) {
            return;
        }
        this.activity.runOnUiThread(new InterstitialLoadTask(this));
    }


    /**
     * Posts InterstitialShowTask without checking AdsIsReady.
     */
    public final void showOnUi()
    {
        this.activity.runOnUiThread(new InterstitialShowTask(this));
    }

    /**
     * Like the other static setters here, stores the value and returns it unchanged.
     */
    public static int setElapsedSeconds(Interstitial interstitial, int seconds) {
        interstitial.elapsedSeconds = seconds;
        return seconds;
    }

    public static NGAInsertController setInsertController(Interstitial interstitial, NGAInsertController controller) {
        interstitial.insertController = controller;
        return controller;
    }

    public static NGAInsertProperties setInsertProperties(Interstitial interstitial, NGAInsertProperties properties) {
        interstitial.insertProperties = properties;
        return properties;
    }

    public static SXADSListener getAdsListener(Interstitial interstitial) {
        return interstitial.adsListener;
    }

    /**
     * Clearing the timer here lets a later Create start a fresh one, since Create checks only for
     * null.
     */
    public static Timer setTimer(Interstitial interstitial, Timer timer) {
        interstitial.timer = timer;
        return timer;
    }

    public static TimerTask setTimerTask(Interstitial interstitial, TimerTask task) {
        interstitial.timerTask = task;
        return task;
    }

    public static boolean setCreated(Interstitial interstitial, boolean created) {
        interstitial.created = created;
        return created;
    }

    public static String getAdKey(Interstitial interstitial) {
        return interstitial.adKey;
    }

    public static boolean setPendingShow(Interstitial interstitial, boolean pending) {
        interstitial.pendingShow = pending;
        return pending;
    }


    public static Timer getTimer(Interstitial interstitial) {
        return interstitial.timer;
    }

    /**
     * Set by Create and by this setter; Create itself never reads it.
     */
    public static boolean setTimerStarted(Interstitial interstitial, boolean started) {
        interstitial.timerStarted = started;
        return started;
    }

    public static TimerTask getTimerTask(Interstitial interstitial) {
        return interstitial.timerTask;
    }

    public static int getElapsedSeconds(Interstitial interstitial) {
        return interstitial.elapsedSeconds;
    }

    /**
     * Post-increment returns the count before the increase: the first call returns 0 and leaves
     * elapsedSeconds at 1.
     */
    public static int incrementElapsedSeconds(Interstitial interstitial) {
        return interstitial.elapsedSeconds++;
    }

    public static NGAInsertController getInsertController(Interstitial interstitial) {
        return interstitial.insertController;
    }

    public static boolean isPendingShow(Interstitial interstitial) {
        return interstitial.pendingShow;
    }

    public static boolean isTimerStarted(Interstitial interstitial) {
        return interstitial.timerStarted;
    }

    public static NGAInsertProperties getInsertProperties(Interstitial interstitial) {
        return interstitial.insertProperties;
    }

    public static Activity getActivity(Interstitial interstitial) {
        return interstitial.activity;
    }

    public static String getPlaceId(Interstitial interstitial) {
        return interstitial.placeId;
    }

    public static NGAInsertListener getInsertListener(Interstitial interstitial) {
        return interstitial.insertListener;
    }

    public static int getTimeout(Interstitial interstitial) {
        return interstitial.timeout;
    }
}
