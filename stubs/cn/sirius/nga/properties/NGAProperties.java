// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

import android.app.Activity;

/** One ad request: who asks, for which position, and who hears the answer. */
public abstract class NGAProperties {
    public final Activity activity;
    public final String appId;
    public final String posId;
    public NGAdListener listener;

    protected NGAProperties(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    /** The loaded ad of this request's kind. */
    public abstract NGAdController newController();
}
