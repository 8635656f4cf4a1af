// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

/** A slot whose creation waits for the permissions. */
public interface SXPermission {
    void PermissinLoad();
}
