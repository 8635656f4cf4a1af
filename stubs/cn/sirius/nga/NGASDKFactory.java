// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDKFactory {
    private static final NGASDK SDK = new Service();

    public static NGASDK getNGASDK() {
        return SDK;
    }

    private static class Service implements NGASDK {
        private volatile boolean initialised;

        @Override
        public void init(Activity activity, Map<String, Object> settings, InitCallback callback) {
            initialised = !TextUtils.isEmpty((String) settings.get("appId"));
            if (initialised) {
                callback.success();
            } else {
                callback.fail(new IllegalArgumentException("appId is empty"));
            }
        }

        @Override
        public void loadAd(final NGAProperties properties) {
            properties.listener.onRequestAd();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!initialised) {
                        properties.listener.onErrorAd(1, "SDK not initialised");
                    } else if (TextUtils.isEmpty(properties.appId) || TextUtils.isEmpty(properties.posId)) {
                        properties.listener.onErrorAd(2, "empty appId or posId");
                    } else {
                        properties.listener.onReadyAd(properties.newController());
                    }
                }
            });
        }
    }
}
