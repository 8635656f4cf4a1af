// Stand-in for the plug-in host's API (com.jalretro.sxpluginsdk): the host itself is not part of this project.
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/** An ad slot as the host drives it. */
public interface SXInterfaceADS {
    void Init(String key, String placeId);

    void SetBannerSize(int size);

    void SetBannerSize(int width, int height);

    void SetBannerPos(int positionCode);

    void SetBannerPos(int x, int y);

    void ForceUpdatePosition(int x, int y);

    void SetOtherParam(JSONObject otherParam);

    void Create();

    boolean IsCreated();

    void LoadAds();

    boolean AdsIsReady();

    void ShowAds();

    void HideAds();

    void Destory();

    Integer GetSDKID();
}
