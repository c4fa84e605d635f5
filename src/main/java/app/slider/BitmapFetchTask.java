/*
 * Fetches one bitmap from a URL string off the main thread and passes it to an ImageCallback on
 * the main thread, or passes null after any failure. onPreExecute builds the SdkHelper that
 * doInBackground uses to turn the string into a URL.
 */
package app.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.device.SdkHelper;
import app.model.ErrorLogger;
import app.push2.UrlFetcher;

import java.net.URL;

public final class BitmapFetchTask extends AsyncTask {
    public Context context;
    public SdkHelper helper;
    public ImageCallback callback;

    public BitmapFetchTask(final Context context, final ImageCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Expects the URL string as the first execute argument; any exception, including one from a
     * missing argument, is logged and yields null.
     */
    @Override
    public final Object doInBackground(final Object[] input) {
        Bitmap image = null;
        try {
            final URL imageUrl = helper.toUrl((String) input[0]);
            final UrlFetcher fetcher = new UrlFetcher(context, imageUrl);
            image = fetcher.fetchBitmap();
        } catch (final Exception err) {
            ErrorLogger.logError("Error1 = ", err, 1, "NV-PID", 0);
        }
        return image;
    }

    public final void onPostExecute(final Object input) {
        @SuppressWarnings("unchecked")
        final Bitmap result = (Bitmap) input;
        super.onPostExecute(result);
        callback.onImageLoaded(result);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        helper = new SdkHelper(context);
    }

    public interface ImageCallback {
        void onImageLoaded(final Bitmap res);
    }
}
