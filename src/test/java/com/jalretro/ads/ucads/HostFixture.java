/*
 * Base class for the plug-in tests. Before each test it resets the static registries the plug-ins
 * share and builds a resumed activity with a frame layer. It also installs a listener proxy that
 * records each ad event as a string. Subclasses drive slots through startWithPermissions, idle and
 * closeShownDialog, then read the outcome through count, events and lastEventThread.
 */
package com.jalretro.ads.ucads;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The host's part for the tests: an activity with a frame layer, and a listener that records every ad event. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostFixture {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    protected Activity activity;
    protected FrameLayout frameLayer;
    /** "event:key[:more args]" in the order they came. */
    protected final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds the thread of the latest event. It is volatile because the listener can run off the
     * main thread, as InterstitialTest expects for a failed load.
     */
    protected volatile Thread lastEventThread;

    @Before
    public void setUpHost() {
        // Statics can carry over between tests run in the same Robolectric sandbox. They are
        // cleared first, or an earlier test's instance and registrations would be reused.
        UCAdsSDK.instance = null;
        SXPluginSDK.activities.clear();
        SXPluginSDK.userAgreements.clear();
        SXPluginSDK.sdks.clear();
        SXPluginSDK.GameExiteProxy = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        frameLayer = new FrameLayout(activity);
        activity.setContentView(frameLayer);
        SXPluginSDK.activity = activity;
        SXPluginSDK.frameLayer = frameLayer;
        SXPluginSDK.adsListener = (SXADSListener) Proxy.newProxyInstance(SXADSListener.class.getClassLoader(),
                new Class<?>[]{SXADSListener.class}, (proxy, method, args) -> {
                    StringBuilder event = new StringBuilder(method.getName());
                    // Each argument is appended after a colon, so a call with v, complete and 0 is
                    // recorded as onAdRewarded:v:complete:0.
                    for (Object arg : args) {
                        event.append(':').append(arg);
                    }
                    lastEventThread = Thread.currentThread();
                    // The list is synchronized because events can arrive on another thread while a
                    // test reads it.
                    events.add(event.toString());
                    return null;
                });
    }

    protected static Bundle metaData(Activity activity) {
        // Returns the live meta-data bundle of the registered package. Values put here before
        // ActivityOnCreate or UCGame.Init are the ones the plug-ins read.
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
    }

    protected void grantPermissions() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** Starts the ad plug-in as the host does, with the permissions already granted. */
    protected UCAdsSDK startWithPermissions() {
        // Granting before the agreement lets agreeing init the SDK at once, without a permission
        // request, as UCAdsSDKTest checks.
        grantPermissions();
        UCAdsSDK.ActivityOnCreate();
        SXPluginSDK.AgreeUserAgreement();
        // Returns the instance that ActivityOnCreate made, so tests can change its appId or look
        // at its retry timer.
        return UCAdsSDK.instance;
    }

    protected int count(String event) {
        // Copying calls the synchronized list's toArray under its lock, so a listener call on
        // another thread cannot change the list mid-count.
        return Collections.frequency(new ArrayList<>(events), event);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the full-screen ad on show with its button. */
    protected static void closeShownDialog() {
        // Needs a shown dialog: with none, getLatestAlertDialog gives null and the click throws.
        // The idle lets the work posted by the close run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
