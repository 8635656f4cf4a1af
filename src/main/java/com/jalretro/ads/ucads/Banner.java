/*
 * Wraps an NGA banner behind the SX plugin ad interface, keeping its placement, size and position.
 * It posts creation, loading, showing, hiding, refreshing and destroying to the activity's UI
 * thread as separate Runnable tasks. Init must run first: it takes the activity, frame layer and
 * ads listener from SXPluginSDK and registers the banner with UCAdsSDK under its key. Create may
 * defer itself until permission exists, and PermissinLoad later finishes both creation and
 * loading. Position setters only record values and set layoutDirty, and applyLayout turns them
 * into margins and gravity once a banner view exists.
 */
package com.jalretro.ads.ucads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class Banner implements SXInterfaceADS, SXPermission
{

    public NGABannerController bannerController;
    /**
     * Built by the field initialiser, so it exists before Init; getBannerListener hands it out.
     */
    public NGABannerListener bannerListener = new BannerAdListener(this);

    public NGABannerProperties bannerProperties;
    public Activity activity;
    public String placeId;
    public FrameLayout frameLayer;
    public String adKey;
    /**
     * Set by Create once the placement and permission checks pass; ShowAds, HideAds, LoadAds and
     * Destory do nothing while it is false, and setCreated can change it from outside.
     */
    public boolean created;

    /**
     * width and height hold pixel sizes after scaling by SXPluginSDK.GetScaleFactor, not the
     * values the caller passed.
     */
    public int width;
    public int height;
    /**
     * -1 means posX and posY are used; any other value is turned into a gravity by
     * SXPluginAdsUtils.getLayoutGravityForPositionCode.
     */
    public int positionCode;
    public int posX;
    public int posY;
    /**
     * Set by every position setter and cleared only by applyLayout, once it has a view to write
     * to.
     */
    public boolean layoutDirty;
    public FrameLayout bannerView;

    public SXADSListener adsListener;
    /**
     * Null until a SetBannerSize overload runs; SetBannerPos(int) and applyLayout both write into
     * it, so a size must be set before either.
     */
    public FrameLayout.LayoutParams layoutParams;
    public JSONObject otherParams;
    // -1: not yet checked, 1: creation deferred until permission is granted, 0: created
    public int permissionState = -1;

    /**
     * Reports ready unconditionally, whether or not an ad has loaded.
     */
    @Override
    public boolean AdsIsReady()
    {
        return true;
    }

    @Override
    public void Create()
    {
        if (placeId.isEmpty()) {
            return;
        }

        // The first call without permission only sets state 1 and returns. Any later call, or a
        // call with permission, sets state 0 and goes on. Trace: state -1 without permission
        // becomes 1 and nothing is created; PermissionLoad then sees 1, and Create passes because
        // the state is no longer -1, sets 0 and posts the create task.
        if (!UCAdsSDK.GetInstance().IsPermission() && permissionState==-1)
        {
            permissionState = 1;
            return;
        }
        else 
        {
            permissionState = 0;
        }

        // created is set before the create task is posted, so a LoadAds right after (as
        // PermissinLoad does) passes its check and its task runs after the create task.
        this.created = true;
        this.createOnUi();
    }

    @Override
    public void Destory()
    {
        if (created)
        {
            this.destroyOnUi();
        }
    }

    @Override
    public void ForceUpdatePosition(int x, int y)
    {
        this.positionCode = -1;
        this.posX = x;
        this.posY = y;
        this.layoutDirty = true;
        // Unlike SetBannerPos, this applies the new position on the UI thread now instead of waiting
        // for the next show.
        this.refreshLayout();
    }

    @Override
    public Integer GetSDKID()
    {
        return UCAdsSDK.SDKID;
    }

    @Override
    public void HideAds()
    {
        if (this.created)
        {
            this.hideOnUi();
        }
    }

    @Override
    public void Init(String key, String placeId)
    {
        // Must run before Create and the show, hide, load and destroy calls, since each of them
        // posts through activity.
        this.adKey = key;
        this.placeId = placeId;
        this.activity = SXPluginSDK.GetActivity();
        this.frameLayer = SXPluginSDK.GetFrameLayer();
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
        // Acts only after Create was deferred (state 1); SdkInitCallback.success calls it on each
        // entry of UCAdsSDK's ads map, and states -1 and 0 are left alone, so repeated calls don't
        // create twice.
        if (1 == permissionState) 
        {
            this.Create();
            this.LoadAds();
        }
    }

    @Override
    public void SetBannerPos(int positionCode)
    {
        // Writes gravity straight into layoutParams, so a size must already be set; the flag makes
        // applyLayout write the same values to the view later.
        this.positionCode = positionCode;
        this.layoutParams.leftMargin = 0;
        this.layoutParams.topMargin = 0;
        this.layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(this.positionCode);
        this.layoutDirty = true;
    }

    @Override
    public void SetBannerPos(int x, int y)
    {
        // Only records the point; positionCode -1 makes the next applyLayout centre the banner on
        // it.
        this.positionCode = -1;
        this.posX = x;
        this.posY = y;
        this.layoutDirty = true;
    }

    /**
     * The size argument is not read.
     */
    @Override
    public void SetBannerSize(int size)
    {
        // Full width, height of the content.
        this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces layoutParams with a new object, so margins and gravity from earlier position calls
     * are gone until a position setter marks the layout dirty again.
     */
    @Override
    public void SetBannerSize(int width, int height)
    {
        // Example: 320 x 50 at a scale factor of 2.5 gives 800 x 125; a fractional product such as
        // 333 x 1.5 = 499.5 is truncated to 499.
        this.width = ((int)(width * SXPluginSDK.GetScaleFactor()));
        this.height = ((int)(height * SXPluginSDK.GetScaleFactor()));
        this.layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
    }

    @Override
    public void SetOtherParam(JSONObject otherParam)
    {
        this.otherParams = otherParam;
    }

    @Override
    public void ShowAds()
    {
        if (this.created)
        {
            this.showOnUi();
        }
    }

    /**
     * Returns without posting when placeId is null or empty; otherwise BannerCreateTask runs on
     * the UI thread.
     */
    public final void createOnUi() 
    {
        if (TextUtils.isEmpty(this.placeId)) {
            return;
        }
        this.activity.runOnUiThread(new BannerCreateTask(this));
    }

    public final void destroyOnUi()
    {
        this.activity.runOnUiThread(new BannerCloseTask(this));
    }

    /**
     * Posts BannerRefreshTask; ForceUpdatePosition uses it to apply a new point at once.
     */
    public final void refreshLayout()
    {
        this.activity.runOnUiThread(new BannerRefreshTask(this));
    }

    public final void hideOnUi()
    {
        this.activity.runOnUiThread(new BannerHideTask(this));
    }


    public final void loadOnUi()
    {
        this.activity.runOnUiThread(new BannerLoadTask(this));
    }

    public final void showOnUi()
    {
        this.activity.runOnUiThread(new BannerShowTask(this));
    }


    public final void applyLayout()
    {
        // Returns at once unless a position setter marked the layout dirty. Without a view the
        // layout stays dirty until one is created.
        if (!this.layoutDirty || this.bannerView == null)
        {
            return;
        }

        this.layoutDirty = false;
        if (this.positionCode == -1)
        {
            // centre the banner on the given point
            this.layoutParams.leftMargin = (this.posX - Math.round(this.layoutParams.width * 0.5F));
            this.layoutParams.topMargin = (this.posY - Math.round(this.layoutParams.height * 0.5F));
            this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        }
        else
        {
            this.layoutParams.leftMargin = 0;
            this.layoutParams.topMargin = 0;
            this.layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(this.positionCode);
        }
        // Runs on the UI thread: the callers are posted there.
        this.bannerView.setLayoutParams(this.layoutParams);
    }

    /**
     * Static setters store the value on the given banner and return that same value.
     */
    public static FrameLayout setBannerView(Banner banner, FrameLayout view) 
    {
        banner.bannerView = view;
        return view;
    }

    public static NGABannerController setBannerController(Banner banner, NGABannerController controller) 
    {
        banner.bannerController = controller;
        return controller;
    }

    public static NGABannerProperties setBannerProperties(Banner banner, NGABannerProperties properties) 
    {
        banner.bannerProperties = properties;
        return properties;
    }

    public static SXADSListener getAdsListener(Banner banner) 
    {
        return banner.adsListener;
    }

    public static boolean setLayoutDirty(Banner banner, boolean dirty) 
    {
        banner.layoutDirty = dirty;
        return dirty;
    }

    public static String getAdKey(Banner banner) 
    {
        return banner.adKey;
    }

    public static boolean setCreated(Banner banner, boolean created) 
    {
        banner.created = created;
        return created;
    }

    /**
     * Calls applyLayout on the caller's thread; it sets layout params on a view, which Android
     * expects on the UI thread.
     */
    public static void invokeApplyLayout(Banner banner) 
    {
        banner.applyLayout();
    }

    public static NGABannerController getBannerController(Banner banner) 
    {
        return banner.bannerController;
    }

    /**
     * Each call posts another BannerLoadTask.
     */
    public static void invokeLoadOnUi(Banner banner) 
    {
        banner.loadOnUi();
    }

    public static FrameLayout getBannerView(Banner banner) 
    {
        return banner.bannerView;
    }

    public static FrameLayout getFrameLayer(Banner banner) 
    {
        return banner.frameLayer;
    }

    public static Activity getActivity(Banner banner) 
    {
        return banner.activity;
    }

    public static NGABannerProperties getBannerProperties(Banner banner) 
    {
        return banner.bannerProperties;
    }

    public static String getPlaceId(Banner banner) 
    {
        return banner.placeId;
    }

    public static NGABannerListener getBannerListener(Banner banner) 
    {
        return banner.bannerListener;
    }
}
