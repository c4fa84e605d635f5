/*
 * Downloads and decodes one image from a URL string off the main thread, then passes the bitmap to
 * an ImageCallback on the main thread, or null when opening or decoding fails.
 */
package app.slider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.model.ErrorLogger;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask {
    public BitmapFetchTask.ImageCallback callback;
    public Bitmap bitmap;

    public ImageLoadTask(final BitmapFetchTask.ImageCallback callback) {
        this.callback = callback;
    }

    /**
     * Expects the URL string as the first execute argument. The result is also kept in the bitmap
     * field, and unlike the other fetch tasks no BitmapProcessor step is applied.
     */
    @Override
    public final Object doInBackground(final Object[] input) {
        final String src = (String) input[0];
        try {
            final URL url = new URL(src);
            final InputStream stream = url.openStream();
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (final Exception err) {
            ErrorLogger.logError("Error1 = ", err, 1, "NV-BIT", 0);
        }
        publishProgress(new Void[0]);
        return bitmap;
    }

    public final void onPostExecute(final Object input) {
        @SuppressWarnings("unchecked")
        final Bitmap result = (Bitmap) input;
        callback.onImageLoaded(result);
    }
}
