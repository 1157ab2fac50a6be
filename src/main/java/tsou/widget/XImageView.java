/*
 * Loads a picture over the network on AsyncTask's thread pool and sets it on the main thread.
 * Relative paths get the server base in front. mUrl records the latest request so that a late
 * reply for an older URL is dropped.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.NetworkConstant;

/**
 * An ImageView that loads its picture from a URL, or a path on the server, in the background.
 */
public class XImageView extends ImageView {

    private String mUrl;

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url) {
        setImageURL(url, false);
    }

    /**
     * fit: true shows the whole picture inside the view (list rows); false stretches it over the
     * view's size (grid cells and wide pictures, sized by their callers).
     */
    public void setImageURL(final String url, boolean fit) {
        setScaleType(fit ? ScaleType.FIT_CENTER : ScaleType.FIT_XY);
        // Clears the old picture at once, so a reused view never shows its previous image while
        // loading.
        setImageDrawable(null);
        mUrl = url;
        // A null or empty URL leaves the view blank and starts no task.
        if (url == null || url.isEmpty()) {
            return;
        }
        // The thread pool runs several loads at once, so replies can finish in any order, which is
        // why onPostExecute compares against mUrl.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Anything starting with "http", https included, is used as is; e.g. "img/a.jpg"
                // becomes base + "img/a.jpg".
                String full = url.startsWith("http") ? url : NetworkConstant.sPortServe() + url;
                try (InputStream in = new URL(full).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    // A failed download leaves the view blank, as does data that decodeStream
                    // cannot decode, since it then returns null.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A recycled row may have been given another picture meanwhile.
                if (bitmap != null && url.equals(mUrl)) {
                    setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
