// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

import java.util.ArrayList;
import java.util.List;

public class NGANativeController extends NGAdController {
    private final List<NGANativeAdData> adList = new ArrayList<>();

    NGANativeController(NGANativeProperties properties) {
        super(properties);
        for (int i = 0; i < properties.adCount; i++) {
            adList.add(new NGANativeAdData(properties.posId + (i == 0 ? "" : "-" + i)));
        }
    }

    public List<NGANativeAdData> getAdList() {
        return adList;
    }

    public void closeAd() {
        properties.listener.onCloseAd();
    }
}
