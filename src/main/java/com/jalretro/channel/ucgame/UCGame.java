/*
 * Starts the game SDK and its login once the user accepts the agreement, and routes game exit
 * through the SDK. Init reads the SDK name and game ID, registers this object with SXPluginSDK and
 * builds one retry dialog. Accepting the agreement with all three permissions granted, or a
 * permission result with code 10001, calls initSDK. initSDK registers eventReceiver and starts the
 * SDK. Init success sets m_Init and logs in; init or login failure shows the dialog.
 */
package com.jalretro.channel.ucgame;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.ISXGameExite;
import com.jalretro.sxpluginsdk.ISXUserAgreement;
import com.jalretro.sxpluginsdk.SXInterfaceOtherSDK;
import com.jalretro.sxpluginsdk.SXPermissionMgr;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class UCGame implements SXInterfaceOtherSDK, ISXGameExite, ISXUserAgreement, ISXActivity {

    private String m_SDKName;
    private Activity m_Activity;
    private int m_GameID;
    /**
     * Set true only by the init-success event and false by init failure. initSDK does nothing
     * while it is true, and the dialog's retry uses it to choose between login and init.
     */
    private boolean m_Init;

    /**
     * Built by the Runnable that Init posts and reused for both failure messages, so
     * showAlertDialog depends on Init having run first.
     */
    private AlertDialog dialog;

    @Override
    public String GetSDKName() {
        return m_SDKName;
    }

    @Override
    public void Init(JSONObject jsonObject) {

        m_SDKName = jsonObject.optString("SDKName");
        // Read from the manifest meta-data; Bundle.getInt gives 0 when the key is missing.
        m_GameID = SXPluginSDK.GetAppInfo().metaData.getInt("UC_Game_ID");

        m_Activity = SXPluginSDK.GetActivity();

        // These registrations deliver onAgreeUserAgreement, ExiteGame and the activity callbacks
        // to this object. The SDK start itself waits for agreement or a permission result.
        SXPluginSDK.RegisterISXUserAgreement(this);
        SXPluginSDK.GameExiteProxy = this;
        registerSXPluginActivity();

        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new AlertDialog.Builder(m_Activity).setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        exitApp();
                    }
                }).setNegativeButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        // With m_Init true only login can have failed, so retry logs in again;
                        // otherwise init is retried.
                        if (m_Init)
                            login();
                        else
                            initSDK();
                    }
                }).create();
            }
        });
    }

    private void showAlertDialog(final String title, final String message) {
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setTitle(title);
                dialog.setMessage(message);
                // Neither back nor an outside touch can dismiss it, so the user has to choose
                // retry or exit.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    private void initSDK() {

        // Once init has succeeded, later calls such as a permission result do nothing.
        if (m_Init)
            return;

        Log.i("SXADS", "UCGame Init ID:" + m_GameID);

        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int screenOrientation = SXPluginAdsUtils.Orientation();
                UCOrientation orientation = UCOrientation.PORTRAIT;
                // Any orientation other than landscape is sent as portrait.
                if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE)
                    orientation = UCOrientation.LANDSCAPE;
                ParamInfo gameParamInfo = new ParamInfo();
                gameParamInfo.setGameId(m_GameID);
                gameParamInfo.setOrientation(orientation);
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("gameParams", gameParamInfo);

                sdkParams.put("game_had_request_permission", true);

                // Registered before initSdk so the receiver is in place when the init result
                // events are sent.
                UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

                try {
                    // The exception is only printed, so this path shows no dialog itself.
                    UCGameSdk.defaultSdk().initSdk(m_Activity, sdkParams, true);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        // init succeeded
        @Subscribe(event = 1)
        private void onInitSucc() {
            m_Init = true;
            Log.i("SXADS", "UCGame onInitSucc");
            // Success leads straight into login with no other trigger.
            login();
        }

        // init failed
        @Subscribe(event = 2)
        private void onInitFailed(final String message) {
            m_Init = false;
            Log.i("SXADS", "UCGame onInitFailed:" + message);
            showAlertDialog("提示", "初始化失败。");
        }

        // login succeeded
        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            Log.i("SXADS", "UCGame onLoginSucc");
        }

        // login failed
        @Subscribe(event = 5)
        private void onLoginFailed(final String failedMsg) {
            Log.i("SXADS", "UCGame onLoginFailed:" + failedMsg);
            showAlertDialog("提示", "登录失败。");
        }

        // exit confirmed
        @Subscribe(event = 15)
        private void onExitSucc() {
            exitApp();
        }

        // exit canceled
        @Subscribe(event = 16)
        private void onExitCanceled() {
        }

    };

    private void login() {
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both SDK exceptions are only printed, so a failed call here shows no dialog.
                try {
                    UCGameSdk.defaultSdk().login(m_Activity, null);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void ExiteGame() {
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The outcome comes back through the exit events handled by eventReceiver. If
                    // the call throws, exitApp closes the game directly.
                    UCGameSdk.defaultSdk().exit(m_Activity, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    exitApp();
                }
            }
        });
    }

    private void exitApp() {
        // Finishes the activity, sends the user to the home screen, then kills the process. The
        // home intent has to start before killProcess, because nothing after killProcess runs.
        m_Activity.finish();
        Intent back = new Intent(Intent.ACTION_MAIN);
        back.addCategory(Intent.CATEGORY_HOME);
        back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        m_Activity.startActivity(back);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void checkPermissions() {
        // All three permissions have to be granted already. If any is missing nothing starts here,
        // and init waits for the permission result callback.
        if (SXPermissionMgr.hasNecessaryPMSGranted(m_Activity, Manifest.permission.READ_PHONE_STATE) && SXPermissionMgr.hasNecessaryPMSGranted(m_Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && SXPermissionMgr.hasNecessaryPMSGranted(m_Activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            initSDK();
        }
    }

    @Override
    public void onAgreeUserAgreement() {
        checkPermissions();
    }

    @Override
    public void registerSXPluginActivity() {
        SXPluginSDK.RegisterISXActivity(this);
    }

    @Override
    public void removeSXPluginActivity() {
        SXPluginSDK.RemoveISXActivity(this);
    }

    /**
     * The lifecycle hooks here are empty; among the activity callbacks only the permission result
     * does anything.
     */
    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 10001 retries initSDK whatever permissions were granted; any other request code is
        // ignored.
        switch (requestCode) {
            case 10001:
                initSDK();
                break;
        }

    }
}
