/*
 * Takes the first image of the bound ad from AdBindTask and, once it arrives, sets it on the
 * owning Native's image view.
 */
package com.jalretro.ads.ucads;

import android.graphics.drawable.Drawable;

public class PictureLoadTask extends BannerImageLoadTask {
    public final AdBindTask owner;

    public PictureLoadTask(AdBindTask owner, String url) {
        super(url);
        this.owner = owner;
    }
    @Override
    public void onImageLoaded(Drawable drawable) {
        Native.getImageView(owner.nativeAd).setImageDrawable(drawable);
    }
}
