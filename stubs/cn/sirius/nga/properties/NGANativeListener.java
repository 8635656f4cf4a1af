// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

import java.util.Map;

public interface NGANativeListener extends NGAdListener {
    void onAdStatusChanged(NGANativeAdData adData, int status, Map<String, String> ext);
}
