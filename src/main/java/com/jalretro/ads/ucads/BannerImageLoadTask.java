/*
 * Downloads an image from a URL on an AsyncTask background thread and hands the result to a
 * subclass on the main thread. The body is read fully into memory in 4 KB chunks, decoded with
 * BitmapFactory and wrapped in a BitmapDrawable. Subclasses receive it by implementing
 * onImageLoaded.
 */
package com.jalretro.ads.ucads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class BannerImageLoadTask extends AsyncTask<Void, Void, Drawable> {

    public String url;

    public BannerImageLoadTask(String url) {
        this.url = url;
    }

    public Drawable doInBackground(Void... params) {
        Drawable d = null;
        InputStream in = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection connection = imageUrl.openConnection();
            in = (InputStream)connection.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n = 0;
            // read returns -1 only at end of stream. For example, a 10000-byte image could arrive
            // as writes of 4096, 4096 and 1808 bytes.
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            byte[] buffer = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            d = new BitmapDrawable(bitmap);
            out.close();
            return d;
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // Closed on every path, so a failed read or decode does not leak the connection.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Reached only after a caught exception, so onImageLoaded can be handed null.
        return d;
    }

    @Override
    public void onPostExecute(Drawable result) {
        super.onPostExecute(result);
        onImageLoaded(result);
    }

    /**
     * Called on the main thread with the drawable, or with null when the download or decode threw.
     */
    public abstract void onImageLoaded(Drawable image);
}
