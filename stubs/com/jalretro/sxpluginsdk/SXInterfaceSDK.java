// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

/** An ad SDK plug-in, registered with the host under its id. */
public interface SXInterfaceSDK {
    Integer GetSDKID();

    void regsiterSXInterfaceSDK();

    void removeSXInterfaceSDK();

    boolean IsPermission();
}
