// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

import android.content.Intent;

/** Receives the game activity's life cycle from the host. */
public interface ISXActivity {
    void registerSXPluginActivity();

    void removeSXPluginActivity();

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onActivityBackPressed();

    void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
