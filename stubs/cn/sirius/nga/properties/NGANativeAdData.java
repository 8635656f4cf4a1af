// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** One native ad made from its position id; the images are the small placeholders beside this file. */
public class NGANativeAdData {
    private final String posId;
    /** The view that exposure was last reported on. */
    public View exposedView;

    NGANativeAdData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "广告 " + posId;
    }

    public String getDesc() {
        return "广告位 " + posId + " 的原生广告";
    }

    /** 0 to 5 in halves, from the position id; 0 means no rating. */
    public double getRating() {
        return Math.floorMod(posId.hashCode(), 11) / 2.0;
    }

    public String getButtonText() {
        return "查看";
    }

    public String getIconUrl() {
        return url("icon.bin");
    }

    public List<String> getImgList() {
        return Collections.singletonList(url("picture.bin"));
    }

    public String getAdLogo() {
        return url("logo.bin");
    }

    public void exposure(View view) {
        exposedView = view;
    }

    private static String url(String name) {
        return NGANativeAdData.class.getResource(name).toString();
    }
}
