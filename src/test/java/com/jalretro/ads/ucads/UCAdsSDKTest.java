/*
 * Checks the ad plug-in's start and SDK init through the host's statics. ActivityOnCreate
 * registers one instance and reads the app id from the package meta-data. Agreeing asks for
 * missing permissions under request code 10001, and the matching result inits the SDK and
 * completes slots made earlier. A failed init is retried by a timer, and slots with an empty place
 * id do nothing.
 */
package com.jalretro.ads.ucads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs A1, A2 and A7: start, agreement, permissions and SDK init, and the mistakes the code checks. */
public class UCAdsSDKTest extends HostFixture {

    @Test
    public void startRegistersOnceWithTheHostAndReadsTheAppId() {
        UCAdsSDK.ActivityOnCreate();
        // The second call must not register again; each list below still holds one entry.
        UCAdsSDK.ActivityOnCreate();
        UCAdsSDK sdk = UCAdsSDK.instance;

        assertEquals(1, SXPluginSDK.activities.size());
        assertSame(sdk, SXPluginSDK.activities.get(0));
        assertEquals(1, SXPluginSDK.userAgreements.size());
        assertSame(sdk, SXPluginSDK.userAgreements.get(0));
        // The plug-in is also filed in the sdks map, under key 290.
        assertSame(sdk, SXPluginSDK.sdks.get(290));
        assertEquals("1000", sdk.GetAppID());
    }

    @Test
    public void appIdGivenAsAStringIsReadAsTheString() {
        // The put goes into the live meta-data before ActivityOnCreate, which is when the id is
        // read.
        metaData(activity).putString("UCAds_APP_ID", "ucads-app");
        UCAdsSDK.ActivityOnCreate();

        assertEquals("ucads-app", UCAdsSDK.instance.GetAppID());
    }

    @Test
    public void agreementAsksForMissingPermissionsAndTheResultInitsTheSdk() {
        UCAdsSDK.ActivityOnCreate();
        Banner banner = new Banner();
        banner.Init("b", "2001");
        banner.SetBannerSize(320, 50);
        // This slot is made before the agreement, so it stays uncreated until the SDK is inited.
        banner.Create();
        banner.LoadAds();

        SXPluginSDK.AgreeUserAgreement();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10001, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Asking grants nothing, so the plug-in does not yet count itself as permitted.
        assertFalse(UCAdsSDK.instance.IsPermission());
        assertFalse(banner.IsCreated());

        // a result under another request code is not this plug-in's
        grantPermissions();
        // Code 7 belongs to someone else, so the slot stays uncreated even with every permission
        // granted.
        SXPluginSDK.RequestPermissionsResult(7, PERMISSIONS, new int[]{0, 0, 0});
        assertFalse(banner.IsCreated());

        SXPluginSDK.RequestPermissionsResult(10001, PERMISSIONS, new int[]{0, 0, 0});
        // The init creates the banner that has waited since Create, adds it to the layer and loads
        // it; idle() delivers the load answer.
        idle();
        assertTrue(UCAdsSDK.instance.IsPermission());
        assertTrue(banner.IsCreated());
        assertEquals(1, frameLayer.getChildCount());
        assertEquals(1, count("onAdLoaded:b"));
    }

    @Test
    public void agreementWithPermissionsGrantedInitsAtOnceWithoutAsking() {
        Interstitial interstitial = new Interstitial();
        UCAdsSDK.ActivityOnCreate();
        interstitial.Init("i", "2002");
        interstitial.Create();

        startWithPermissions();
        idle();

        // Nothing was requested, because every permission had already been granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(interstitial.IsCreated());
        // The init loaded the interstitial made earlier, although LoadAds was never called.
        assertTrue(interstitial.AdsIsReady());
    }

    @Test
    public void failedInitIsRetriedByTheRetryTimerUntilItSucceeds() {
        // An empty app id makes the ad SDK's init fail.
        metaData(activity).putString("UCAds_APP_ID", "");
        UCAdsSDK.ActivityOnCreate();
        RewardVideo video = new RewardVideo();
        video.Init("v", "2004");
        video.Create();

        UCAdsSDK sdk = startWithPermissions();
        assertEquals("", sdk.GetAppID());
        // The failed init starts a retry timer and leaves the earlier slot uncreated.
        assertNotNull(sdk.initRetryTimer);
        assertFalse(video.IsCreated());

        // a second failure keeps the one timer
        java.util.Timer timer = sdk.initRetryTimer;
        // Checking permissions again repeats the failed init, and the same timer object must
        // remain rather than a second one.
        sdk.checkAndRequestPermissions();
        assertSame(timer, sdk.initRetryTimer);

        // the timer's tick inits again: now with an id, it succeeds, stops the timer and completes the slot
        sdk.appId = "1000";
        // Runs one retry tick directly. With an id now set, the init succeeds, the timer field
        // goes back to null, and the earlier video is created and loaded.
        sdk.initRetryTask.run();
        idle();
        assertNull(sdk.initRetryTimer);
        assertTrue(video.IsCreated());
        assertTrue(video.AdsIsReady());
    }

    @Test
    public void emptyPositionIdCreatesAndLoadsNothing() {
        startWithPermissions();
        SXInterfaceADS[] ads = {new Banner(), new Interstitial(), new Native(), new RewardVideo()};
        for (SXInterfaceADS ad : ads) {
            ad.Init("empty", "");
            ad.SetBannerSize(0);
            ad.Create();
            ad.LoadAds();
        }
        idle();

        for (SXInterfaceADS ad : ads) {
            assertFalse(ad.IsCreated());
        }
        assertEquals(0, frameLayer.getChildCount());
        // An empty place id reports nothing, not even a load failure.
        assertTrue(events.isEmpty());
    }
}
