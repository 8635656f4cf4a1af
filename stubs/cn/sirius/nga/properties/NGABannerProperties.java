// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties {
    public final ViewGroup container;

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId);
        this.container = container;
    }

    @Override
    public NGAdController newController() {
        return new NGABannerController(this);
    }
}
