// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {
    NGAInsertController(NGAInsertProperties properties) {
        super(properties);
    }

    public void showAd() {
        showDialog("插屏广告");
    }

    public void cancelAd() {
        cached = false;
    }

    public void closeAd() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
