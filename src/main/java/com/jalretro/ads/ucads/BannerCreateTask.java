/*
 * Builds a fresh banner container. Any old view is detached and a new FrameLayout is made. The
 * FrameLayout is wrapped in SDK banner properties with the app ID and place ID, added to the frame
 * layer hidden, and wired to the Banner's listener.
 */
package com.jalretro.ads.ucads;

import android.view.View;
import android.widget.FrameLayout;

import cn.sirius.nga.properties.NGABannerProperties;

public class BannerCreateTask implements Runnable {
    public final Banner banner;

    public BannerCreateTask(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (Banner.getBannerView(banner) != null) {
            if (Banner.getBannerView(banner).getParent() != null) {
                Banner.getFrameLayer(banner).removeView(Banner.getBannerView(banner));
            }
        }
        Banner.setBannerView(banner, new FrameLayout(Banner.getActivity(banner)));
        Banner.setBannerProperties(banner, new NGABannerProperties(Banner.getActivity(banner), UCAdsSDK.GetInstance().GetAppID(), Banner.getPlaceId(banner), Banner.getBannerView(banner)));
        Banner.getFrameLayer(banner).addView(Banner.getBannerView(banner));
        // The view stays GONE until a show task finds a ready controller and makes it visible.
        Banner.getBannerView(banner).setVisibility(View.GONE);
        Banner.getBannerProperties(banner).setListener(Banner.getBannerListener(banner));
        // The dirty flag leaves positioning of the new view to a later layout pass.
        Banner.setLayoutDirty(banner, true);
    }
}
