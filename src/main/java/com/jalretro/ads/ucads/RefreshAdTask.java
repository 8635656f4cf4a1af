/*
 * Only calls invokeApplyLayout, and leaves the bound ad and the controller untouched.
 */
package com.jalretro.ads.ucads;

public class RefreshAdTask implements Runnable {
    public final Native nativeAd;

    public RefreshAdTask(Native nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        Native.invokeApplyLayout(nativeAd);
    }
}
