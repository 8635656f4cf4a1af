/*
 * Returns the native ad to its uncreated state. It detaches and drops the inflated ad layout,
 * drops the container reference, clears the created flag, then closes and drops any controller.
 */
package com.jalretro.ads.ucads;

public class ResetAdTask implements Runnable {
    public final Native nativeAd;

    public ResetAdTask(Native nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        if (Native.getAdContainer(nativeAd) != null)
        {
            // The inflated ad layout is removed only while it is attached.
            if(Native.getAdContainer(nativeAd).getParent() != null){
                Native.getContainerView(nativeAd).removeView(Native.getAdContainer(nativeAd));
            }
            Native.setAdContainer(nativeAd,null);
        }

        Native.setContainerView(nativeAd,null);
        Native.setCreated(nativeAd,false);

        // The null check lets a reset run after CloseAdTask without calling closeAd twice.
        if (Native.getNativeController(nativeAd) != null)
        {
            Native.getNativeController(nativeAd).closeAd();
            Native.setNativeController(nativeAd,null);
        }
    }
}
