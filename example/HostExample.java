// The host's part, as the game's plug-in host would play it (the host itself is not part of this project).
// Run: mvn -B -q test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalretro.ads.ucads.Banner;
import com.jalretro.ads.ucads.Interstitial;
import com.jalretro.ads.ucads.Native;
import com.jalretro.ads.ucads.RewardVideo;
import com.jalretro.ads.ucads.UCAdsSDK;
import com.jalretro.channel.ucgame.UCGame;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * The three runtime permissions the plug-ins ask for. The same array is then reported under
     * request code 10001 with grant results of 0, which means PackageManager.PERMISSION_GRANTED
     * for each one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to standard out, so the plug-ins' logging shows while the
        // walk-through runs.
        ShadowLog.stream = System.out;
        // Runs every AsyncTask's background work at once on the calling thread, so that work has
        // finished by the time the next idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start and resume, so the plug-ins receive a
        // resumed activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frameLayer = new FrameLayout(activity);
        activity.setContentView(frameLayer);
        // The plug-ins reach the host through these static fields, so all three are filled before
        // the first plug-in call below.
        SXPluginSDK.activity = activity;
        SXPluginSDK.frameLayer = frameLayer;
        // One handler implements every method of SXADSListener by printing the method's name and
        // arguments. Returning null suits methods that return void; a primitive return type would
        // make the proxy throw NullPointerException.
        SXPluginSDK.adsListener = (SXADSListener) Proxy.newProxyInstance(SXADSListener.class.getClassLoader(),
                new Class<?>[]{SXADSListener.class}, (proxy, method, args) -> {
                    System.out.println("ads listener: " + method.getName() + Arrays.toString(args));
                    return null;
                });

        // the game activity's onCreate, then the channel plug-in
        UCAdsSDK.ActivityOnCreate();
        // The channel plug-in's config names it UCGame. UCGameTest expects Init to register the
        // plug-in as SXPluginSDK.GameExiteProxy, which the exit at the end goes through.
        new UCGame().Init(new JSONObject().put("SDKName", "UCGame"));

        // the game's ad slots
        Banner banner = new Banner();
        // The first argument is the slot's key, which every listener event carries first. The
        // second is the slot's place id.
        banner.Init("banner", "1001");
        banner.SetBannerSize(320, 50);
        // Position 1 is bottom centre: BannerTest expects the gravity BOTTOM | CENTER_HORIZONTAL
        // for it.
        banner.SetBannerPos(1);
        Interstitial interstitial = new Interstitial();
        interstitial.Init("interstitial", "1002");
        Native nativeAd = new Native();
        nativeAd.Init("native", "1003");
        // NativeTest expects size 0 with position 6 to give a 500 by 400 container centred in the
        // layer.
        nativeAd.SetBannerSize(0);
        nativeAd.SetBannerPos(6);
        RewardVideo video = new RewardVideo();
        video.Init("video", "1004");
        // The slots are created and loaded before the agreement. UCAdsSDKTest shows that such
        // slots are only completed once the permission result has inited the SDK.
        for (SXInterfaceADS ad : new SXInterfaceADS[]{banner, interstitial, nativeAd, video}) {
            ad.Create();
            ad.LoadAds();
        }

        // the player agrees, and grants the permissions the plug-ins asked for
        SXPluginSDK.AgreeUserAgreement();
        // Agreeing makes the plug-ins ask for the permissions they lack. Robolectric records that
        // request instead of showing a system dialog, and it is printed here.
        System.out.println("permissions asked: " + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The grant is made in the shadow application first, then reported under 10001.
        // UCAdsSDKTest shows that this is the only request code the ad plug-in acts on.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        SXPluginSDK.RequestPermissionsResult(10001, PERMISSIONS, new int[]{0, 0, 0});
        // The ad SDK posts its load answers to the main looper, so the loaded events only reach
        // the listener here.
        idle();

        for (SXInterfaceADS ad : new SXInterfaceADS[]{banner, interstitial, nativeAd, video}) {
            ad.ShowAds();
            idle();
            // Only the full-screen slots show an AlertDialog. For the banner and the native ad,
            // the latest dialog is null or one already closed, which the isShowing check skips.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("full-screen ad: " + shadowOf(dialog).getMessage());
                // The positive button closes the full-screen ad. RewardVideoTest expects
                // onAdRewarded just before onAdClosed for the video.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
            }
        }
        System.out.println("native ad shows: " + nativeAd.titleView.getText() + " / " + nativeAd.scoreView.getText());
        // BannerTest expects a hide to set the view GONE and to start a reload, whose answer
        // arrives during idle().
        banner.HideAds();
        idle();

        // the game exits through the channel plug-in
        SXPluginSDK.GameExiteProxy.ExiteGame();
        idle();
        System.out.println("activity finishing: " + activity.isFinishing());
    }

    /**
     * Runs the tasks queued on the paused main looper. Ad answers and work handed to the UI thread
     * wait there, so each step is followed by idle() before its outcome is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
