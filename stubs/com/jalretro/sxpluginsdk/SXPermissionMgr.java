// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Permission checks over the activity's granted permissions. */
public class SXPermissionMgr {
    public static boolean hasNecessaryPMSGranted(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Refreshes the status map and returns the permissions still missing. */
    public static List<String> hasNecessaryPMSGranted(Activity activity, String[] permissions, Map<String, Boolean> status) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = hasNecessaryPMSGranted(activity, permission);
            status.put(permission, granted);
            if (!granted) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public static boolean hasNecessaryPMSGranted(Map<String, Boolean> status) {
        return !status.containsValue(Boolean.FALSE);
    }

    public static void checkAndRequestPermissions(Activity activity, List<String> permissions, int requestCode) {
        activity.requestPermissions(permissions.toArray(new String[0]), requestCode);
    }
}
