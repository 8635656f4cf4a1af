// Stand-in for the ad SDK (cn.sirius.nga): the ad service is not part of this project; ads are computed from the request.
package cn.sirius.nga.properties;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** A loaded ad. A full-screen ad is a plain dialog whose button closes it. */
public abstract class NGAdController {
    protected final NGAProperties properties;
    /** True from ready until shown or dropped. */
    protected boolean cached = true;
    protected AlertDialog dialog;

    protected NGAdController(NGAProperties properties) {
        this.properties = properties;
    }

    protected void showDialog(String text) {
        if (!cached) {
            return;
        }
        cached = false;
        dialog = new AlertDialog.Builder(properties.activity)
                .setMessage(text + " " + properties.posId)
                .setCancelable(false)
                .setPositiveButton("关闭", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                onClosed();
            }
        });
        dialog.show();
        properties.listener.onShowAd();
    }

    protected void onClosed() {
        properties.listener.onCloseAd();
    }
}
