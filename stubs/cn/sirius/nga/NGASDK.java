// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public interface NGASDK {
    void init(Activity activity, Map<String, Object> settings, InitCallback callback);

    /** Tells the properties' listener onRequestAd, then later onReadyAd or onErrorAd on the main thread. */
    void loadAd(NGAProperties properties);

    interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }
}
