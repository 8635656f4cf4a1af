/*
 * Closes the held ad controller, clears it, hides the container and then calls invokeLoadOnUi.
 * With no controller held it does nothing, so a second close has no effect.
 */
package com.jalretro.ads.ucads;

import android.view.View;

public class CloseAdTask implements Runnable {
    public final Native nativeAd;

    public CloseAdTask(Native nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        if (Native.getNativeController(nativeAd) != null) {
            Native.getNativeController(nativeAd).closeAd();
            Native.setNativeController(nativeAd,null);

            Native.getContainerView(nativeAd).setVisibility(View.GONE);

            Native.invokeLoadOnUi(nativeAd);
        }
    }
}
