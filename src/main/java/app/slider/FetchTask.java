/*
 * Fetches one bitmap from a URL string off the main thread. It passes the bitmap, together with
 * the value held in a CallbackHolder, to that holder's owner through handleDownloadedImage.
 * onPreExecute creates the SdkHelper that doInBackground needs, and any fetch failure is logged
 * and delivered as a null bitmap.
 */
package app.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.device.SdkHelper;
import app.model.ErrorLogger;
import app.push2.UrlFetcher;
import app.richpush.CallbackHolder;

import java.net.URL;

public final class FetchTask extends AsyncTask {
    public Context context;
    public SdkHelper helper;
    public FetchCallback callback;

    public FetchTask(final Context context, final CallbackHolder callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(final Object[] input) {
        Bitmap image = null;
        try {
            final URL imageUrl = helper.toUrl((String) input[0]);
            final UrlFetcher fetcher = new UrlFetcher(context, imageUrl);
            image = fetcher.fetchBitmap();
        } catch (final Exception err) {
            ErrorLogger.logError("Error1 = ", err, 1, "", 0);
        }
        return image;
    }

    public final void onPostExecute(final Object input) {
        @SuppressWarnings("unchecked")
        final Bitmap result = (Bitmap) input;
        super.onPostExecute(result);
        // hand the bitmap back to the owner of the callback
        final CallbackHolder holder = (CallbackHolder) callback;
        holder.owner.handleDownloadedImage(result, holder.value);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        helper = new SdkHelper(context);
    }

    public interface FetchCallback {}
}
