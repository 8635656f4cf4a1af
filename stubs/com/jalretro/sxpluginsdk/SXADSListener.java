// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

/** The game's listener for ad events, each naming the slot's key. */
public interface SXADSListener {
    void onAdLoaded(String key);

    void onAdFailedToLoad(String key, String message);

    void onAdOpened(String key);

    void onAdClosed(String key);

    void onAdStarted(String key);

    void onAdRewarded(String key, String name, int amount);
}
