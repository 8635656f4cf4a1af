/*
 * Binds the first ad from the current controller into the native ad's views: it shows the
 * container, stores that ad, starts three image downloads and sets the text fields. It changes
 * Android views, so it has to run on the UI thread.
 */
package com.jalretro.ads.ucads;

import android.graphics.Color;
import android.view.View;

public class AdBindTask implements Runnable {
    public final Native nativeAd;

    public AdBindTask(Native nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        // With no controller, as after CloseAdTask or ResetAdTask, nothing is bound.
        if (Native.getNativeController(nativeAd) != null) {
            Native.getContainerView(nativeAd).setVisibility(View.VISIBLE);
            // The size and position set by the game are applied once the container is visible.
            Native.invokeApplyLayout(nativeAd);
            Native.setAdData(nativeAd, Native.getNativeController(nativeAd).getAdList().get(0));

            // The icon callback reads the stored ad data later, so setAdData has to come first.
            new IconLoadTask(this, Native.getAdData(nativeAd).getIconUrl()).execute();

            new PictureLoadTask(this, Native.getAdData(nativeAd).getImgList().get(0)).execute();

            new LogoLoadTask(this, Native.getAdData(nativeAd).getAdLogo()).execute();

            Native.getTitleView(nativeAd).setText(Native.getAdData(nativeAd).getTitle());
            Native.getDescView(nativeAd).setText(Native.getAdData(nativeAd).getDesc());
            // A rating of 0 or less shows the fixed placeholder text instead of a number.
            if (Native.getAdData(nativeAd).getRating() > 0) {
                Native.getScoreView(nativeAd).setText("评分:" + Native.getAdData(nativeAd).getRating());
            } else {
                Native.getScoreView(nativeAd).setText("暂无评分");
            }
            Native.getClickView(nativeAd).setText(Native.getAdData(nativeAd).getButtonText());
            Native.getClickView(nativeAd).setBackgroundColor(Color.GRAY);
        }
    }
}
