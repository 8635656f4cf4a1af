// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T ad);

    void onErrorAd(int errorCode, String errorMsg);

    void onShowAd();

    void onClickAd();

    void onCloseAd();
}
