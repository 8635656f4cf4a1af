/*
 * Drives an NGA native ad behind the SX plugin ad interface, holding the placement, the ad data, a
 * container view and several ImageView and TextView fields stored through static setters. Init
 * takes the activity, frame layer and ads listener and registers with UCAdsSDK. Create passes the
 * permission gate and posts CreateContainerTask; load, show (AdBindTask), hide (CloseAdTask) and
 * reset are then each posted to the UI thread as separate tasks. Size calls build layoutParams and
 * position calls only mark the layout dirty, so applyLayout does the margin and gravity work once
 * the container exists.
 */
package com.jalretro.ads.ucads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sirius.nga.properties.NGANativeAdData;
import cn.sirius.nga.properties.NGANativeController;
import cn.sirius.nga.properties.NGANativeListener;
import cn.sirius.nga.properties.NGANativeProperties;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class Native implements SXInterfaceADS, SXPermission
{

    public NGANativeController nativeController;
    public NGANativeProperties nativeProperties;
    public Activity activity;
    public String placeId;
    /**
     * Null until setAdData stores it; getAdData reads it back.
     */
    public NGANativeAdData adData;
    /**
     * Built by the field initialiser, so it exists before Init; getNativeListener hands it out.
     */
    public NGANativeListener nativeListener = new NativeAdListener(this);
    public FrameLayout frameLayer;
    public String adKey;
    public SXADSListener adsListener;
    public boolean created;
    public JSONObject otherParams;
    /**
     * width and height are pixel sizes after scaling, set by updateSize.
     */
    public int width;
    public int height;
    /**
     * -1 selects the posX/posY point; any other code is turned into a gravity through
     * SXPluginAdsUtils.
     */
    public int positionCode;
    public int posX;
    public int posY;
    public boolean layoutDirty;
    /**
     * Held apart from frameLayer; applyLayout positions it and does nothing while it is null.
     */
    public FrameLayout containerView;
    /**
     * Null until a SetBannerSize overload runs; applyLayout writes into it.
     */
    public FrameLayout.LayoutParams layoutParams;
    public RelativeLayout adContainer;
    public ImageView adLogoView;
    public ImageView iconView;
    public ImageView imageView;
    public TextView clickView;
    public TextView descView;
    public TextView scoreView;
    public TextView titleView;
    // -1: not yet checked, 1: creation deferred until permission is granted, 0: created
    public int permissionState = -1;

    @Override
    public boolean AdsIsReady()
    {
        // Ready once a controller has been stored through setNativeController, whether or not ad
        // data has arrived.
        return this.nativeController != null;
    }

    @Override
    public void Create()
    {
        if (placeId.isEmpty()) 
        {
            return;
        }

        // Same permission gate as Banner and Interstitial: the first call without permission
        // defers with state 1, and the next call, normally from PermissinLoad, sets 0 and goes on.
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
        // created is set before the container task is posted, so a LoadAds right after (as in
        // PermissinLoad) passes its check and its task runs after the container task.
        this.activity.runOnUiThread(new CreateContainerTask(this));
    }

    @Override
    public void Destory()
    {
        // Posts ResetAdTask whether or not Create ran, with no created check, unlike Banner and
        // Interstitial.
        this.activity.runOnUiThread(new ResetAdTask(this));
    }

    @Override
    public void ForceUpdatePosition(int x, int y)
    {
        this.positionCode = -1;
        this.posX = x;
        this.posY = y;
        this.layoutDirty = true;
        // Goes through the UI thread, as Banner does.
        this.refreshOnUi();
    }

    @Override
    public Integer GetSDKID()
    {
        return UCAdsSDK.SDKID;
    }

    @Override
    public void HideAds()
    {
        // Hiding posts CloseAdTask, while Destory uses ResetAdTask.
        if (this.created)
        {
            this.hideOnUi();
        }

    }

    @Override
    public void Init(String key, String placeId)
    {
        // Must run before Create and the UI calls, which post through activity; AddAds registers
        // this ad with UCAdsSDK under key.
        this.adKey = key;
        this.placeId = placeId;
        this.activity = SXPluginSDK.GetActivity();
        this.adsListener = SXPluginSDK.GetADSListener();
        this.frameLayer = SXPluginSDK.GetFrameLayer();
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
        // Acts only after Create was deferred; SdkInitCallback.success calls it on each entry of
        // UCAdsSDK's ads map.
        if (1 == permissionState) 
        {
            this.Create();
            this.LoadAds();
        }
    }

    @Override
    public void SetBannerPos(int positionCode)
    {
        // Only records the code; unlike Banner it does not touch layoutParams, so it works before
        // any size call, and applyLayout writes margins and gravity later.
        this.positionCode = positionCode;
        this.layoutDirty = true;
    }

    @Override
    public void SetBannerPos(int x, int y)
    {
        // Takes effect on the next applyLayout, or at once through ForceUpdatePosition.
        this.positionCode = -1;
        this.posX = x;
        this.posY = y;
        this.layoutDirty = true;
    }

    @Override
    public void SetBannerSize(int size)
    {
        // The size code is ignored and a fixed 500 x 400 is used; updateSize then replaces these
        // raw values with scaled ones, giving 1000 x 800 at a scale factor of 2.
        this.width = 500;
        this.height = 400;
        this.updateSize(this.width, this.height);
    }

    @Override
    public void SetBannerSize(int width, int height)
    {
        // The values are passed unscaled; updateSize applies the scale factor.
        this.updateSize(width, height);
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

    public final void refreshOnUi()
    {
        this.activity.runOnUiThread(new RefreshAdTask(this));
    }

    /**
     * The casts truncate: 333 at a factor of 1.5 gives 499.5, stored as 499. The new LayoutParams
     * has no margins or gravity until applyLayout runs again with the layout dirty.
     */
    public final void updateSize(int widthDp, int heightDp)
    {
        this.width = (int)(widthDp * SXPluginSDK.GetScaleFactor());
        this.height = (int)(heightDp * SXPluginSDK.GetScaleFactor());
        this.layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
    }

    public final void hideOnUi()
    {
        this.activity.runOnUiThread(new CloseAdTask(this));
    }

    public final void loadOnUi()
    {
        // Returns without posting when placeId is null or empty.
        if (TextUtils.isEmpty(this.placeId)) {
            return;
        }
        this.activity.runOnUiThread(new NativeLoadTask(this));
    }

    /**
     * Posts NativeViewInflateTask; also reachable from outside through invokeInflateOnUi.
     */
    public final void inflateOnUi()
    {
        this.activity.runOnUiThread(new NativeViewInflateTask(this));
    }

    /**
     * Showing posts AdBindTask; there is no separate show task.
     */
    public final void showOnUi()
    {
        this.activity.runOnUiThread(new AdBindTask(this));
    }

    public final void applyLayout()
    {
        // Returns at once unless a position setter marked the layout dirty. Without a container
        // the layout stays dirty until one is created.
        if (!this.layoutDirty || this.containerView == null)
        {
            return;
        }

        this.layoutDirty = false;
        if (this.positionCode == -1)
        {
            // centre the ad on the given point
            this.layoutParams.leftMargin = this.posX - Math.round(this.layoutParams.width * 0.5F);
            this.layoutParams.topMargin = this.posY - Math.round(this.layoutParams.height * 0.5F);
            this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } 

        else
        {
            this.layoutParams.leftMargin = 0;
            this.layoutParams.topMargin = 0;
            this.layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(this.positionCode);
        }

        // Needs layoutParams from a size call.
        this.containerView.setLayoutParams(this.layoutParams);
    }

    /**
     * Static setters store the value on the given ad and return it unchanged.
     */
    public static FrameLayout setContainerView(Native ad, FrameLayout view) 
    {
        ad.containerView = view;
        return view;
    }

    public static ImageView setIconView(Native ad, ImageView view) 
    {
        ad.iconView = view;
        return view;
    }

    public static RelativeLayout setAdContainer(Native ad, RelativeLayout container) 
    {
        ad.adContainer = container;
        return container;
    }

    public static TextView setTitleView(Native ad, TextView view) 
    {
        ad.titleView = view;
        return view;
    }

    public static NGANativeAdData setAdData(Native ad, NGANativeAdData data) 
    {
        ad.adData = data;
        return data;
    }

    public static NGANativeController getNativeController(Native ad) 
    {
        return ad.nativeController;
    }

    public static NGANativeController setNativeController(Native ad, NGANativeController controller) 
    {
        ad.nativeController = controller;
        return controller;
    }

    public static NGANativeProperties setNativeProperties(Native ad, NGANativeProperties properties) 
    {
        ad.nativeProperties = properties;
        return properties;
    }

    public static boolean setCreated(Native ad, boolean created) 
    {
        ad.created = created;
        return created;
    }

    public static ImageView setImageView(Native ad, ImageView view) 
    {
        ad.imageView = view;
        return view;
    }

    public static TextView setDescView(Native ad, TextView view) 
    {
        ad.descView = view;
        return view;
    }

    public static SXADSListener getAdsListener(Native ad) 
    {
        return ad.adsListener;
    }

    public static ImageView getIconView(Native ad) 
    {
        return ad.iconView;
    }

    public static ImageView setAdLogoView(Native ad, ImageView view) 
    {
        ad.adLogoView = view;
        return view;
    }

    public static TextView setScoreView(Native ad, TextView view) 
    {
        ad.scoreView = view;
        return view;
    }

    public static TextView getTitleView(Native ad) 
    {
        return ad.titleView;
    }

    public static TextView setClickView(Native ad, TextView view) 
    {
        ad.clickView = view;
        return view;
    }

    public static TextView getDescView(Native ad) 
    {
        return ad.descView;
    }

    public static TextView getScoreView(Native ad) 
    {
        return ad.scoreView;
    }

    public static ImageView getImageView(Native ad) 
    {
        return ad.imageView;
    }

    public static TextView getClickView(Native ad) 
    {
        return ad.clickView;
    }

    public static ImageView getAdLogoView(Native ad) 
    {
        return ad.adLogoView;
    }

    public static NGANativeAdData getAdData(Native ad) 
    {
        return ad.adData;
    }

    /**
     * Each call posts another NativeLoadTask.
     */
    public static void invokeLoadOnUi(Native ad) 
    {
        ad.loadOnUi();
    }

    public static FrameLayout getFrameLayer(Native ad) 
    {
        return ad.frameLayer;
    }

    public static String getAdKey(Native ad) 
    {
        return ad.adKey;
    }

    /**
     * Calls applyLayout on the caller's thread; it sets layout params on a view, which Android
     * expects on the UI thread.
     */
    public static void invokeApplyLayout(Native ad) 
    {
        ad.applyLayout();
    }

    public static void invokeInflateOnUi(Native ad) 
    {
        ad.inflateOnUi();
    }

    public static String getPlaceId(Native ad) 
    {
        return ad.placeId;
    }

    public static NGANativeProperties getNativeProperties(Native ad) 
    {
        return ad.nativeProperties;
    }

    public static Activity getActivity(Native ad) 
    {
        return ad.activity;
    }

    public static NGANativeListener getNativeListener(Native ad) 
    {
        return ad.nativeListener;
    }


    public static FrameLayout getContainerView(Native ad) 
    {
        return ad.containerView;
    }

    public static RelativeLayout getAdContainer(Native ad) 
    {
        return ad.adContainer;
    }
}
