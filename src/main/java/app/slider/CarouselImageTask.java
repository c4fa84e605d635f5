/*
 * Downloads the carousel images of one notification item, the entry at position in dataList, and
 * shows them one at a time in an ImageView with next and previous buttons. onPreExecute reads the
 * URL list from the item's carouselTitles6. doInBackground downloads and processes each image into
 * loadedBitmaps. onPostExecute stores that list on the item as carouselThumbs and attaches the
 * listeners. The listeners share this task's public index, imageCount and views, so index is the
 * one record of which image is showing.
 */
package app.slider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welmetix.welmetix.internal.NVClickHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.center.NotificationItem2;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.BitmapProcessor;

import zalberen.com.zalberen.R;

public final class CarouselImageTask extends AsyncTask {
    public Context context;
    public HttpURLConnection connection = null;
    public ArrayList<String> imageUrls;
    /**
     * Position of the image currently shown within carouselThumbs; NextClickListener and
     * PrevClickListener move it and ItemClickListener reads it.
     */
    public int index = 0;
    public int urlCount;
    /**
     * Number of images that loaded, set in onPostExecute. It is smaller than urlCount when
     * downloads fail or process to null; for example, four URLs with one failure give 3.
     */
    public int imageCount;
    public ImageView imageView;
    public Button nextButton;
    public Button prevButton;
    public int position;
    public ProgressBar progressBar;
    public RelativeLayout layout;
    public ArrayList<NotificationItem2> dataList;
    public ArrayList<Bitmap> loadedBitmaps;

    public CarouselImageTask(final ImageView imageView, final int position, final Button nextButton, final Button prevButton, final ProgressBar progressBar, final RelativeLayout layout, final ArrayList<NotificationItem2> dataList) {
        this.imageView = imageView;
        this.position = position;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.progressBar = progressBar;
        this.layout = layout;
        this.dataList = dataList;
    }

    /**
     * Runs on the worker thread. Unparsable URLs and I/O failures are logged and skipped, so the
     * returned list holds only the loaded images, in URL order, and may be empty.
     */
    @Override
    public final Object doInBackground(final Object[] input) {
        @SuppressWarnings("unchecked")
        final Void[] params = (Void[]) input;
        for (int i = 0; i < urlCount; ++i) {
            String imgUrl = imageUrls.get(i).toString();
            final URL url;
            try {
                url = new URL(imgUrl);
            } catch (final MalformedURLException err) {
                LogDispatcher.log(1, "", "Error11 = " + err, 0);
                continue;
            }
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                final InputStream stream = connection.getInputStream();
                final Bitmap decodedBitmap = BitmapFactory.decodeStream(new BufferedInputStream(stream));
                final BitmapProcessor processor = new BitmapProcessor(context);
                final Bitmap bitmap = processor.process(decodedBitmap);
                if (bitmap != null) {
                    loadedBitmaps.add(bitmap);
                }
            } catch (final IOException e) {
                LogDispatcher.log(1,"","Error2 = " + e, 0);
            }
        }
        return loadedBitmaps;
    }

    /**
     * Runs on the main thread. An empty result is only logged and the buttons get no listeners;
     * otherwise the image at index is shown and the listeners are attached.
     */
    public final void onPostExecute(final Object input) {
        @SuppressWarnings("unchecked")
        final ArrayList<Bitmap> result = (ArrayList<Bitmap>) input;
        super.onPostExecute(result);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (result == null || result.size() == 0) {
            LogDispatcher.log(1,"","Error in Crousel Image Download.", 0);
        } else {
            try {
                dataList.get(position).carouselThumbs = result;
                imageCount = dataList.get(position).carouselThumbs.size();
                // Keeps index inside the list; with 3 images, an index of 3 becomes 2.
                if (index == imageCount) {
                    --index;
                }
                if (index == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                }
                final Bitmap bitmap2 = dataList.get(position).carouselThumbs.get(index);
                imageView.setImageBitmap(bitmap2);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setOnClickListener(new NextClickListener(this));
                prevButton.setOnClickListener(new PrevClickListener(this));
            } catch (final Exception err2) {
                ErrorLogger.logError("Error3 = ", err2, 1, "", 0);
            }
            try {
                // This integer resource switches image taps on or off: only the value 0 attaches
                // ItemClickListener, and a failure reading it is logged.
                final int res = context.getResources().getInteger(R.integer.nv_NC_stopSliderImagesClick);
                if (res == 0) {
                    imageView.setOnClickListener(new ItemClickListener(this));
                }
            } catch (final Exception err3) {
                ErrorLogger.logError("Error7 = ", err3, 1, "", 0);
            }
        }

    }

    /**
     * Runs on the main thread before doInBackground and fills the fields the loop reads. An empty
     * URL list hides every carousel view; the loop then does nothing and onPostExecute only logs.
     * The progress bar is shown even if reading the item failed.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        try {
            imageUrls = dataList.get(position).carouselTitles6;
            urlCount = imageUrls.size();
            if (urlCount == 0) {
                imageView.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                prevButton.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
            loadedBitmaps = new ArrayList<Bitmap>();
            context = WelmeTixSdk.appContext;
            // The carousel starts at image 0, so there is nothing to step back to.
            prevButton.setVisibility(View.INVISIBLE);
        } catch (Exception err) {
            ErrorLogger.logError("Error1 = ", err, 1, "", 0);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    // hands the tapped carousel image over to the click handler service
    public static void launchAction(final CarouselImageTask owner, final String target, final String url, final String callToAction) {
        // Builds the extras from the item at owner.position plus the tapped image's target and
        // URL, then starts the click handler as a service. A failure in startService is logged as
        // Error8 alone. A failure while building the Intent, such as a null actionParams, is
        // caught by the outer handler.
        try {
            final Intent intent = new Intent(owner.context, NVClickHandler.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("activityToLaunch", url);
            intent.putExtra("actionParamsArray",owner.dataList.get(owner.position).actionParams.toString());
            intent.putExtra("type",owner.dataList.get(owner.position).type);
            intent.putExtra("actionExtra",owner.dataList.get(owner.position).copy);
            intent.putExtra("",owner.dataList.get(owner.position).notificationId);
            intent.putExtra("",owner.dataList.get(owner.position).notificationId);
            intent.putExtra("",true);
            intent.putExtra("sourceOfClick", "source-center");
            intent.putExtra("actionType", callToAction);
            intent.putExtra("callToAction", callToAction);
            intent.putExtra("tag", "tag");
            // Marks the click as coming from the carousel; launchSliderAction sends no such extra.
            intent.putExtra("mType", "crousal");
            intent.putExtra("target", target);
            intent.putExtra("url", url);
            intent.putExtra("statsType", "inbox_click");
            try {
                owner.context.startService(intent);
            } catch (final Exception error7) {
                LogDispatcher.log(1,"","Error8 = " + error7, 0);
            }
        } catch (final Exception err) {
            ErrorLogger.logError("Error9 = ", err, 1, "", 0);
        }
    }
}
