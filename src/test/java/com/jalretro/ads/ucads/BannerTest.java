/*
 * Drives one banner slot through its life in a host at hdpi, where one dp is 1.5 pixels, and
 * checks the view it adds to the frame layer after each call. The first test goes through load,
 * show, hide with reload, a forced position and Destory. The second checks that a position forced
 * before the view exists is applied when the banner is shown. It also checks that a position
 * forced from another thread waits for the main looper.
 */
package com.jalretro.ads.ucads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job A3: the banner. */
@Config(qualifiers = "hdpi")
public class BannerTest extends HostFixture {

    @Test
    public void bannerIsPlacedShownHiddenReloadedMovedAndDestroyed() {
        startWithPermissions();
        Banner banner = new Banner();
        banner.Init("b", "3001");
        banner.SetBannerSize(320, 101);
        banner.SetBannerPos(1);
        banner.Create();
        banner.LoadAds();
        idle();

        assertEquals(1, frameLayer.getChildCount());
        View view = frameLayer.getChildAt(0);
        // Loading adds the banner's view at once, but keeps it GONE until ShowAds.
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(1, count("onAdLoaded:b"));

        banner.ShowAds();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(View.VISIBLE, view.getVisibility());
        // 320 by 101 dp at 1.5 gives 480 by 151.5 pixels. The expected 151 shows the fraction is
        // dropped.
        assertEquals(480, params.width);
        assertEquals(151, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(1, ((FrameLayout) view).getChildCount());
        assertEquals(1, count("onAdOpened:b"));

        banner.HideAds();
        assertEquals(View.GONE, view.getVisibility());
        idle();
        // The hide starts a new load, and its answer arrives on the main looper as the second
        // onAdLoaded.
        assertEquals(2, count("onAdLoaded:b"));

        banner.ForceUpdatePosition(400, 300);
        params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        // A forced point becomes the banner's centre. Gravity turns top-left, and the margins are
        // the point less half the pixel size: 400 - 240 = 160, and 300 - 76 = 224, where 76 is
        // half of 151.5 rounded up.
        assertEquals(400 - 240, params.leftMargin);
        assertEquals(300 - 76, params.topMargin);

        banner.Destory();
        assertEquals(0, frameLayer.getChildCount());
        assertFalse(banner.IsCreated());
    }

    @Test
    public void forcedPositionWaitsForTheViewAndTheUiThread() throws InterruptedException {
        startWithPermissions();
        Banner banner = new Banner();
        banner.Init("b", "3001");
        banner.SetBannerSize(320, 101);
        // Forced before Create, the point is kept until the view exists, and the show then places
        // the banner there.
        banner.ForceUpdatePosition(400, 300);
        banner.Create();
        banner.LoadAds();
        idle();
        banner.ShowAds();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayer.getChildAt(0).getLayoutParams();
        assertEquals(400 - 240, params.leftMargin);

        Thread caller = new Thread(() -> banner.ForceUpdatePosition(500, 300));
        caller.start();
        caller.join();
        // A move forced from another thread is only queued to the main looper, so the margin is
        // unchanged until idle().
        assertEquals(400 - 240, params.leftMargin);
        idle();
        assertEquals(500 - 240, params.leftMargin);

        banner.Destory();
        // A position forced after Destory must not bring the slot back: after the queue runs, the
        // slot is still not created.
        banner.ForceUpdatePosition(10, 10);
        idle();
        assertFalse(banner.IsCreated());
    }
}
