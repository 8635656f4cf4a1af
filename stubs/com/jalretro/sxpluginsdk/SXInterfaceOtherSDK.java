// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/** A channel plug-in that the host creates and initialises. */
public interface SXInterfaceOtherSDK {
    String GetSDKName();

    void Init(JSONObject jsonObject);
}
