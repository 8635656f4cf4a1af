/*
 * Takes the logo URL given by AdBindTask and, once the image arrives, sets it on the owning
 * Native's ad-logo view.
 */
package com.jalretro.ads.ucads;

import android.graphics.drawable.Drawable;

public class LogoLoadTask extends BannerImageLoadTask {
    public final AdBindTask owner;

    public LogoLoadTask(AdBindTask owner, String url) {
        super(url);
        this.owner = owner;
    }
    @Override
    public void onImageLoaded(Drawable drawable) {
        Native.getAdLogoView(owner.nativeAd).setImageDrawable(drawable);
    }
}
