/*
 * Checks the native ad slot from load to Destory. After a load, its container sits GONE on a white
 * background in the frame layer. A show places the container and fills the title, description,
 * score, button and three images from the ad data. It also reports the ad container as exposed. A
 * hide sends onAdClosed and reloads, and Destory empties the container. Place ids 1004 and 1006
 * give ads with and without a rating.
 */
package com.jalretro.ads.ucads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Job A5: the native ad. */
public class NativeTest extends HostFixture {

    @Before
    public void runImageLoadsInPlace() {
        // AsyncTask work runs at once on the calling thread, so whatever a show starts that way
        // has finished before the views are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns a started, loaded slot with size 0 and position 6. The first test expects these to
     * give a 500 by 400 container centred in the layer.
     */
    private Native loaded(String placeId) {
        startWithPermissions();
        Native nativeAd = new Native();
        nativeAd.Init("n", placeId);
        nativeAd.SetBannerSize(0);
        nativeAd.SetBannerPos(6);
        nativeAd.Create();
        nativeAd.LoadAds();
        idle();
        return nativeAd;
    }

    private static int imageWidth(ImageView view) {
        // Width in pixels of the bitmap shown. The tests tell the icon, main image and ad logo
        // apart by their expected widths of 48, 160 and 24.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void nativeAdIsFilledPlacedExposedAndReloadedOnHide() {
        Native nativeAd = loaded("1004");
        FrameLayout container = (FrameLayout) frameLayer.getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) container.getBackground()).getColor());
        assertEquals(View.GONE, container.getVisibility());
        // The container's one child is the inflated layout, whose root carries the id
        // rl_ad_container.
        assertSame(container.getChildAt(0), container.findViewById(R.id.rl_ad_container));
        assertEquals(1, count("onAdLoaded:n"));

        nativeAd.ShowAds();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(500, params.width);
        assertEquals(400, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        // The title and description carry the place id 1004, and the score line carries the ad's
        // rating of 4.5.
        assertEquals("广告 1004", nativeAd.titleView.getText().toString());
        assertEquals("广告位 1004 的原生广告", nativeAd.descView.getText().toString());
        assertEquals("评分:4.5", nativeAd.scoreView.getText().toString());
        assertEquals("查看", nativeAd.clickView.getText().toString());
        assertEquals(Color.GRAY, ((ColorDrawable) nativeAd.clickView.getBackground()).getColor());
        assertEquals(48, imageWidth(nativeAd.iconView));
        assertEquals(160, imageWidth(nativeAd.imageView));
        assertEquals(24, imageWidth(nativeAd.adLogoView));
        // The exposure is reported with the ad container view, which the ad data keeps as
        // exposedView.
        assertSame(nativeAd.adContainer, nativeAd.adData.exposedView);

        nativeAd.HideAds();
        assertEquals(View.GONE, container.getVisibility());
        // For the native ad, a hide counts as a close and also starts a reload, answered during
        // idle().
        assertEquals(1, count("onAdClosed:n"));
        idle();
        assertEquals(2, count("onAdLoaded:n"));
    }

    @Test
    public void nativeAdWithoutRatingSaysSoAndDestoryClearsIt() {
        Native nativeAd = loaded("1006");
        nativeAd.ShowAds();
        idle();
        // Place 1006 gives an ad without a rating, so the score line shows the no-rating text
        // instead of a number.
        assertEquals("暂无评分", nativeAd.scoreView.getText().toString());

        FrameLayout container = nativeAd.containerView;
        nativeAd.Destory();
        // Destory removes the container's children and sets containerView to null.
        assertEquals(0, container.getChildCount());
        assertNull(nativeAd.containerView);
        // A position forced after Destory leaves the slot neither created nor ready once the queue
        // has run.
        nativeAd.ForceUpdatePosition(10, 10);
        idle();
        assertFalse(nativeAd.IsCreated());
        assertFalse(nativeAd.AdsIsReady());
    }
}
