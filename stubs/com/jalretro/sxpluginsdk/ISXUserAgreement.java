// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

/** Told when the player has agreed to the user agreement. */
public interface ISXUserAgreement {
    void onAgreeUserAgreement();
}
