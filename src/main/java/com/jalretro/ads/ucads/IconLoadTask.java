/*
 * Puts the downloaded icon into the icon view of the owning AdBindTask's Native, then reports
 * exposure of the stored ad data against the ad container, so exposure follows the icon's arrival.
 */
package com.jalretro.ads.ucads;

import android.graphics.drawable.Drawable;

public class IconLoadTask extends BannerImageLoadTask {
    public final AdBindTask owner;

    public IconLoadTask(AdBindTask owner, String url) {
        super(url);
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        Native.getIconView(owner.nativeAd).setImageDrawable(drawable);
        Native.getAdData(owner.nativeAd).exposure(Native.getAdContainer(owner.nativeAd));
    }
}
