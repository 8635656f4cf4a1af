/*
 * Checks the channel plug-in from UCGame.Init to the game's exit, against the game SDK's
 * singleton, which is reset before each test. Init registers the plug-in with the host. The
 * agreement with all permissions, or any result under 10001, inits the SDK with the game id and
 * screen orientation and then logs in. A failed init or login shows a dialog that cannot be
 * cancelled, offering a retry and an exit. Each exit finishes the activity, starts the home screen
 * and kills the process.
 */
package com.jalretro.channel.ucgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;

import cn.gundam.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import com.jalretro.ads.ucads.HostFixture;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs C1 to C4: the channel plug-in from the host's start to the game's exit. */
public class UCGameTest extends HostFixture {

    @Before
    public void resetGameSdk() {
        // The game SDK is one shared object, so state from an earlier test is dropped here.
        // gameParams then stays null until an init.
        UCGameSdk.reset();
    }

    private UCGame started() throws Exception {
        UCGame game = new UCGame();
        // GetSDKName answers the config's SDKName.
        game.Init(new JSONObject("{\"SDKName\":\"UCGame\"}"));
        return game;
    }

    private static AlertDialog shownDialog() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog must not be cancellable, so the back key and outside touches cannot dismiss
        // it; only its buttons can.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    private void assertExited() {
        idle();
        assertTrue(activity.isFinishing());
        // The exit starts the launcher with a MAIN intent in the HOME category, read back from
        // Robolectric's record of started activities.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // ShadowProcess only records the kill of the process's own id, so the test JVM keeps
        // running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void startRegistersWithTheHostAndAnswersItsName() throws Exception {
        UCGame game = started();

        assertEquals("UCGame", game.GetSDKName());
        assertSame(game, SXPluginSDK.GameExiteProxy);
        assertTrue(SXPluginSDK.userAgreements.contains(game));
        assertTrue(SXPluginSDK.activities.contains(game));
    }

    @Test
    public void agreementWithPermissionsInitsWithTheGameIdAndLogsIn() throws Exception {
        // The game id comes from the integer meta-data UC_Game_ID and is set before Init.
        metaData(activity).putInt("UC_Game_ID", 4242);
        grantPermissions();
        started();

        SXPluginSDK.AgreeUserAgreement();
        idle();

        UCGameSdk sdk = UCGameSdk.defaultSdk();
        assertEquals(4242, sdk.gameParams.getGameId());
        // The orientation follows the configuration: portrait by default, and landscape under the
        // land qualifier in the next test.
        assertEquals(UCOrientation.PORTRAIT, sdk.gameParams.getOrientation());
        // A session id shows that the login after the init went through.
        assertNotNull(sdk.sid);
    }

    @Test
    @Config(qualifiers = "land")
    public void withAPermissionMissingOnlyThePermissionResultStartsInit() throws Exception {
        started();

        SXPluginSDK.AgreeUserAgreement();
        idle();
        // With a permission missing, agreeing starts no init.
        assertNull(UCGameSdk.defaultSdk().gameParams);

        // All three results are -1, which means denied, yet a result under 10001 still starts the
        // init.
        SXPluginSDK.RequestPermissionsResult(10001, PERMISSIONS, new int[]{-1, -1, -1});
        idle();
        assertEquals(UCOrientation.LANDSCAPE, UCGameSdk.defaultSdk().gameParams.getOrientation());
        assertNotNull(UCGameSdk.defaultSdk().sid);
    }

    @Test
    public void initFailureAsksToRetryOrExit() throws Exception {
        // With a game id of 0 the init fails, as the dialog below shows.
        metaData(activity).putInt("UC_Game_ID", 0);
        started();
        SXPluginSDK.RequestPermissionsResult(10001, PERMISSIONS, new int[]{0, 0, 0});

        AlertDialog dialog = shownDialog();
        assertEquals("初始化失败。", shadowOf(dialog).getMessage().toString());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("重试", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // the retry inits again, which fails again
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shownDialog();
        assertNull(UCGameSdk.defaultSdk().gameParams);

        // The exit is pressed on the first dialog's positive button.
        assertEquals("退出游戏", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertExited();
    }

    @Test
    public void loginFailureRetryLogsInAgain() throws Exception {
        started();
        SXPluginSDK.RequestPermissionsResult(10001, PERMISSIONS, new int[]{0, 0, 0});
        idle();
        String firstSession = UCGameSdk.defaultSdk().sid;

        // The SDK's login-failed event is sent by hand after a good login, with network as the
        // reason.
        UCGameSdk.defaultSdk().send(UCGameSdk.LOGIN_FAILED, "network");
        AlertDialog dialog = shownDialog();
        assertEquals("登录失败。", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // The retry logged in again, so a new session id replaced the first one.
        assertNotEquals(firstSession, UCGameSdk.defaultSdk().sid);
    }

    @Test
    public void exitOnTheSdkConfirmationFinishesGoesHomeAndKillsTheProcess() throws Exception {
        started();
        SXPluginSDK.RequestPermissionsResult(10001, PERMISSIONS, new int[]{0, 0, 0});
        idle();

        // After the init, the SDK confirms the exit request, and the plug-in exits.
        SXPluginSDK.GameExiteProxy.ExiteGame();
        assertExited();
    }

    @Test
    public void exitWhenTheSdkCallThrowsStillExits() throws Exception {
        started();

        // before init the game SDK refuses the exit call
        SXPluginSDK.GameExiteProxy.ExiteGame();
        assertExited();
    }
}
