/*
 * Creates a white FrameLayout on the Native's activity, stores it as the container and adds it to
 * the frame layer.
 */
package com.jalretro.ads.ucads;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class CreateContainerTask implements Runnable {
    public final Native nativeAd;

    public CreateContainerTask(Native nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        Native.setContainerView(nativeAd, new FrameLayout(Native.getActivity(nativeAd)));

        Native.getContainerView(nativeAd).setBackgroundColor(Color.WHITE);
        // GONE keeps the empty container out of the layout until AdBindTask shows it.
        Native.getContainerView(nativeAd).setVisibility(View.GONE);

        Native.getFrameLayer(nativeAd).addView(Native.getContainerView(nativeAd));
    }
}
