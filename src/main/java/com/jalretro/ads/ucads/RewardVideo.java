/*
 * Reward video ad slot for the SX plugin SDK's ad and permission interfaces. Init records the IDs
 * and registers the slot with UCAdsSDK. Create marks it usable once permissions allow, or defers
 * to PermissinLoad. LoadAds and ShowAds post tasks to the UI thread, which work on the SDK video
 * controller through the static accessors. A loading flag and a repeating timer block a second
 * load from being posted while one is in progress.
 */
package com.jalretro.ads.ucads;

import android.app.Activity;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RewardVideo implements SXInterfaceADS, SXPermission {
    public Activity activity;
    public String slotId;
    public String adId;
    public SXADSListener adsListener;
    public boolean created;
    /**
     * True from startTimer until stopTimers; while it is true, loadAdOnUi posts nothing.
     */
    public boolean loading = false;

    // 广告视频控制类
    public NGAVideoController videoController;

    // 定时器
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Period of the timeout task: the first run comes after 10000 ms, then every 10000 ms.
     */
    public int intervalMs = 10000;

    /**
     * Built around this instance so callbacks can reach its state through the static accessors.
     */
    public NGAVideoListener videoListener = new RewardVideoListener(this);

    @Override
    public void Init(String adId,String slotId) {
        this.adId = adId;
        this.slotId = slotId;
        this.activity = SXPluginSDK.GetActivity();
        this.adsListener = SXPluginSDK.GetADSListener();
        UCAdsSDK.GetInstance().AddAds(this.adId,this);
    }

    @Override
    public void Create() {
        // An empty slot ID leaves the ad uncreated, so load and show calls do nothing.
        if(slotId.isEmpty())
            return;

        // The first Create without permissions records state 1 and returns. When PermissinLoad
        // calls Create again, state is no longer -1, so created is set even if permissions are
        // still missing.
        if(!UCAdsSDK.GetInstance().IsPermission() && permissionState == -1) {
            permissionState = 1;
            return;
        }
        permissionState = 0;
        created = true;
    }

    @Override
    public void LoadAds() {
        if(created)
            loadAdOnUi();
    }

    @Override
    public boolean AdsIsReady() {
        // A not-ready answer also starts a load, so polling this method retries. loadAdOnUi drops
        // repeat calls while loading is set.
        if(videoController != null && videoController.hasCacheAd()) {
            return true;
        } else {
            LoadAds();
            return false;
        }
    }

    @Override
    public void ShowAds() {
        if(created) {
            showAdOnUi();
        }
    }

    @Override
    public void HideAds() {

    }

    @Override
    public void SetOtherParam(JSONObject jsonObject) {

    }

    @Override
    public void Destory() {
        // Only the SDK controller is destroyed here; the timers are left to stopTimers.
        if (videoController != null) {
            videoController.destroyAd();
        }
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public Integer GetSDKID() {
        return UCAdsSDK.SDKID;
    }

    @Override
    public void ForceUpdatePosition(int x, int y) {

    }

    @Override
    public void SetBannerSize(int size) {

    }

    @Override
    public void SetBannerSize(int width, int height) {

    }

    @Override
    public void SetBannerPos(int positionCode) {

    }

    @Override
    public void SetBannerPos(int x, int y) {

    }

    /**
     * -1 before the first Create, 1 while waiting for permissions, 0 once created.
     */
    public int permissionState = -1;
    @Override
    public void PermissinLoad() {
        // Acts only when Create deferred for permissions. LoadAds follows Create so the load runs
        // once created is set.
        if (1 == permissionState) {
            Create();
            LoadAds();
        }
    }

    public final void stopTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clearing loading lets the next loadAdOnUi post a new load.
        loading = false;
    }

    public final void loadAdOnUi() {
        // TextUtils.isEmpty treats a null slot ID like an empty one.
        if (!TextUtils.isEmpty(slotId) && !loading) {
            activity.runOnUiThread(new LoadAdTask(this));
        }
    }

    public final void showAdOnUi() {
        activity.runOnUiThread(new ShowAdTask(this));
    }

    public final void startTimer() {
        loading = true;
        // An existing timer and task are reused. A TimerTask can be scheduled only once, so each
        // start relies on stopTimers having cleared the previous task.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimeoutTask(this);
        }
        timer.schedule(timerTask, intervalMs, intervalMs);
    }

    /**
     * Returns the value it sets, so a caller can store and use the controller in one expression.
     */
    public static NGAVideoController setVideoController(RewardVideo rewardVideo, NGAVideoController ngaVideoController) {
        rewardVideo.videoController = ngaVideoController;
        return ngaVideoController;
    }

    public static SXADSListener getAdsListener(RewardVideo rewardVideo) {
        return rewardVideo.adsListener;
    }

    public static String getAdId(RewardVideo rewardVideo) {
        return rewardVideo.adId;
    }

    public static NGAVideoController getVideoController(RewardVideo rewardVideo) {
        return rewardVideo.videoController;
    }

    public static void callStopTimers(RewardVideo rewardVideo) {
        rewardVideo.stopTimers();
    }

    public static void callStartTimer(RewardVideo rewardVideo) {
        rewardVideo.startTimer();
    }

    public static Activity getActivity(RewardVideo rewardVideo) {
        return rewardVideo.activity;
    }

    public static String getSlotId(RewardVideo rewardVideo) {
        return rewardVideo.slotId;
    }

    public static NGAVideoListener getVideoListener(RewardVideo rewardVideo) {
        return rewardVideo.videoListener;
    }
}
