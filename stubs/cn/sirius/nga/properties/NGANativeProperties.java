// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

import android.app.Activity;

import java.util.Map;

public class NGANativeProperties extends NGAProperties {
    public final int adCount;

    public NGANativeProperties(Activity activity, Map<String, Object> params) {
        super(activity, (String) params.get("appId"), (String) params.get("posId"));
        Object count = params.get("key_ad_count");
        this.adCount = count instanceof Integer ? (Integer) count : 1;
    }

    @Override
    public NGAdController newController() {
        return new NGANativeController(this);
    }
}
