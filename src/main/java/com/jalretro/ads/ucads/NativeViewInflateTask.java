/*
 * Rebuilds the native ad display. It empties the container and inflates a fresh ad layout. It then
 * stores its icon, title, description, score, image, click and ad logo views on the Native and
 * adds the layout to the container.
 */
package com.jalretro.ads.ucads;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class NativeViewInflateTask implements Runnable {
    public final Native nativeAd;

    public NativeViewInflateTask(Native nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        // Emptying the container first means repeated loads leave only one ad layout inside it.
        Native.getContainerView(nativeAd).removeAllViews();
        // The layout is inflated without a parent so it can be added to the container at the end.
        Native.setAdContainer(nativeAd, (RelativeLayout)LayoutInflater.from(Native.getActivity(nativeAd)).inflate(R.layout.native_ad_contaner, null, false));
        Native.setIconView(nativeAd, Native.getAdContainer(nativeAd).findViewById(R.id.iv_app_icon));
        Native.setTitleView(nativeAd, Native.getAdContainer(nativeAd).findViewById(R.id.tv_app_title));
        Native.setDescView(nativeAd, Native.getAdContainer(nativeAd).findViewById(R.id.tv_app_desc));
        Native.setScoreView(nativeAd, Native.getAdContainer(nativeAd).findViewById(R.id.tv_app_score));
        Native.setImageView(nativeAd, Native.getAdContainer(nativeAd).findViewById(R.id.iv_app_img));
        Native.setClickView(nativeAd, Native.getAdContainer(nativeAd).findViewById(R.id.btn_app_click));
        Native.setAdLogoView(nativeAd, Native.getAdContainer(nativeAd).findViewById(R.id.iv_ad_logo));

        Native.getContainerView(nativeAd).addView(Native.getAdContainer(nativeAd));
    }
}
