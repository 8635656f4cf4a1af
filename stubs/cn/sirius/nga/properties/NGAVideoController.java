// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

/** Closing the shown video counts as watched to the end. */
public class NGAVideoController extends NGAdController {
    NGAVideoController(NGAVideoProperties properties) {
        super(properties);
    }

    public void showAd() {
        showDialog("激励视频");
    }

    public boolean hasCacheAd() {
        return cached;
    }

    public void destroyAd() {
        cached = false;
    }

    @Override
    protected void onClosed() {
        ((NGAVideoListener) properties.listener).onCompletedAd();
        super.onClosed();
    }
}
