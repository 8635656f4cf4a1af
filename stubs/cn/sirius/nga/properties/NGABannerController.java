// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows a plain placeholder banner in the container of its request. */
public class NGABannerController extends NGAdController {
    private TextView placeholder;

    NGABannerController(NGABannerProperties properties) {
        super(properties);
    }

    public void showAd() {
        if (placeholder == null) {
            placeholder = new TextView(properties.activity);
            placeholder.setText("广告 " + properties.posId);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.rgb(0, 90, 160));
            ((NGABannerProperties) properties).container.addView(placeholder,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        properties.listener.onShowAd();
    }

    public void closeAd() {
        if (placeholder != null) {
            ((NGABannerProperties) properties).container.removeView(placeholder);
            placeholder = null;
        }
        properties.listener.onCloseAd();
    }
}
