/*
 * Runnable that downloads a bitmap from a URL string on whatever thread runs it, then posts a
 * SetBackgroundTask to the main looper to apply it to the image view and notify the load callback.
 * A malformed URL is logged and a null URL is handed to UrlFetcher. Any exception during fetch or
 * drawable creation is logged, not rethrown.
 */
package inapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push2.UrlFetcher;

import java.net.MalformedURLException;
import java.net.URL;

public final class ImageLoadTask implements Runnable {
    public final InAppBanner bannerBuilder;
    public final Context context;
    public final String imageUrl;
    public final ImageView imageView;
    public final View container;
    public final LinearLayout layout;
    public final InAppBanner.PageLoadCallback callback;

    public ImageLoadTask(InAppBanner banner, Context ctx, String url, ImageView view, InAppBanner.PageLoadListener listener, RelativeLayout parent, LinearLayout linearLayout) {
        bannerBuilder = banner;
        context = ctx;
        imageUrl = url;
        imageView = view;
        callback = listener;
        container = parent;
        layout = linearLayout;
    }

    @Override
    public void run() {
        try {
            URL url;
            try {
                url = new URL(imageUrl);
            } catch (MalformedURLException e) {
                LogDispatcher.log(1, "NV-U", "Error11 = "+e, 0);
                // With url left null, any exception UrlFetcher throws is caught by the outer
                // handler and only logged.
                url = null;
            }
            UrlFetcher urlFetcher = new UrlFetcher(context, url);
            Bitmap b = urlFetcher.fetchBitmap();

            BitmapDrawable d = new BitmapDrawable(context.getResources(), b);
            // Only a non-null bitmap is posted, so when the download yields nothing the callback
            // never hears of it and the view keeps its old background.
            if(b !=null)
            new Handler(context.getMainLooper()).post(new SetBackgroundTask(imageView, d, callback, container,layout));
        } catch (Exception ex) {
            ErrorLogger.logError("Error6 = ", ex, 1, "NV-PL", 0);
        }
    }
}
