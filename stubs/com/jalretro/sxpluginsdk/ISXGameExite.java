// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

/** Takes over the game's exit. */
public interface ISXGameExite {
    void ExiteGame();
}
