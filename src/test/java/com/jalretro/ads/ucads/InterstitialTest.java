/*
 * Checks the interstitial slot in three ways. A load is followed by a dialog show and a close. A
 * Time setting holds a show back for a count of timer ticks, and the count restarts after each
 * close. A failed load reaches the listener on a thread other than the main one.
 */
package com.jalretro.ads.ucads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job A4: the interstitial. */
public class InterstitialTest extends HostFixture {

    private Interstitial slot(String placeId) {
        Interstitial interstitial = new Interstitial();
        interstitial.Init("i", placeId);
        return interstitial;
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        startWithPermissions();
        Interstitial interstitial = slot("4001");
        interstitial.Create();
        interstitial.LoadAds();
        idle();
        assertTrue(interstitial.AdsIsReady());
        assertEquals(1, count("onAdLoaded:i"));

        interstitial.ShowAds();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, count("onAdOpened:i"));

        closeShownDialog();
        assertEquals(1, count("onAdClosed:i"));
        // The close uses up the loaded ad, so the slot is not ready again until the next load.
        assertFalse(interstitial.AdsIsReady());

        interstitial.Destory();
        assertFalse(interstitial.IsCreated());
    }

    @Test
    public void withTimeAShowWaitsForThatManyTicksAndAgainAfterAClose() throws Exception {
        startWithPermissions();
        Interstitial interstitial = slot("4002");
        // Time 3 makes a show wait for three ticks of the slot's timer. The rounds below expect
        // that wait again after each close.
        interstitial.SetOtherParam(new JSONObject("{\"Time\":3}"));
        interstitial.Create();
        // the ticks are driven here, not by the wall clock
        interstitial.timer.cancel();
        interstitial.LoadAds();
        idle();

        for (int round = 1; round <= 2; round++) {
            for (int tick = 0; tick < 3; tick++) {
                interstitial.ShowAds();
                // Until three ticks have run in this round, a show opens nothing new.
                assertEquals(round - 1, count("onAdOpened:i"));
                interstitial.timerTask.run();
            }
            interstitial.ShowAds();
            assertEquals(round, count("onAdOpened:i"));
            closeShownDialog();
            // The closed ad has to be loaded again before the next round can show.
            interstitial.LoadAds();
            idle();
        }
        assertEquals(2, count("onAdClosed:i"));
        interstitial.Destory();
    }

    @Test
    public void loadFailureReachesTheListenerOnItsOwnThread() throws Exception {
        // Blanking the app id after the SDK is inited makes the ad SDK answer the load with an
        // error.
        startWithPermissions().appId = "";
        Interstitial interstitial = slot("4003");
        interstitial.Create();
        interstitial.LoadAds();
        idle();

        // The failure arrives from a thread of its own, so idling the looper is not enough. The
        // test polls for up to 200 × 10 ms = 2 s.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("onAdFailedToLoad:i:"));
        // The failure must not be delivered on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), lastEventThread);
        assertFalse(interstitial.AdsIsReady());
    }
}
