// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's side sets the activity, frame layer and listener, and dispatches the agreement, the
 * permission results and the exit to what the plug-ins registered.
 */
public class SXPluginSDK {
    public static Activity activity;
    public static FrameLayout frameLayer;
    public static SXADSListener adsListener;
    public static ISXGameExite GameExiteProxy;

    public static final List<ISXActivity> activities = new ArrayList<>();
    public static final List<ISXUserAgreement> userAgreements = new ArrayList<>();
    public static final Map<Integer, SXInterfaceSDK> sdks = new HashMap<>();

    public static Activity GetActivity() {
        return activity;
    }

    public static FrameLayout GetFrameLayer() {
        return frameLayer;
    }

    public static SXADSListener GetADSListener() {
        return adsListener;
    }

    public static float GetScaleFactor() {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static ApplicationInfo GetAppInfo() {
        try {
            return activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void RegisterISXActivity(ISXActivity a) {
        activities.add(a);
    }

    public static void RemoveISXActivity(ISXActivity a) {
        activities.remove(a);
    }

    public static void RegisterISXUserAgreement(ISXUserAgreement a) {
        userAgreements.add(a);
    }

    public static void RegisterSXInterfaceSDK(SXInterfaceSDK sdk) {
        sdks.put(sdk.GetSDKID(), sdk);
    }

    public static void RemoveSXInterfaceSDK(Integer id) {
        sdks.remove(id);
    }

    /** The host's side: the player agreed. */
    public static void AgreeUserAgreement() {
        for (ISXUserAgreement a : new ArrayList<>(userAgreements)) {
            a.onAgreeUserAgreement();
        }
    }

    /** The host's side: the activity's onRequestPermissionsResult. */
    public static void RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ISXActivity a : new ArrayList<>(activities)) {
            a.onActivityRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
