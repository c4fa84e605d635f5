/*
 * Downloads the slider images of one notification item, the entry at position in data, and shows
 * them one at a time in an ImageView with previous and next controls. onPreExecute reads the URL
 * list from carouselTitles3. doInBackground downloads and processes each image into bitmaps.
 * onPostExecute stores the result on the item as carouselBitmaps, shows the image at index and
 * attaches the slide listeners. Those listeners move and read this task's public index and
 * totalCount but change no control's visibility.
 */
package app.slider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welmetix.welmetix.internal.NVClickHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import zalberen.com.zalberen.R;

import app.center.NotificationItem2;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.BitmapProcessor;

public final class SliderImageTask extends AsyncTask {
    public Context context;
    public ArrayList<String> imageUrls;
    public ArrayList<NotificationItem2> data;
    /**
     * Position of the shown image within carouselBitmaps; the slide listeners move it and
     * SlideItemClickListener reads it.
     */
    public int index = 0;
    /**
     * Number of URLs to try, set in onPreExecute from carouselTitles3.
     */
    public int imageCount;
    /**
     * Number of images that loaded, set in onPostExecute; the slide listeners clamp index to
     * totalCount - 1.
     */
    public int totalCount;
    public ImageView imageView;
    public LinearLayout nextButton;
    public LinearLayout prevButton;
    public int position;
    public ProgressBar progressBar;
    public RelativeLayout layout;
    public ArrayList<Bitmap> bitmaps;

    /**
     * Takes the previous control before the next one, the reverse of CarouselImageTask's
     * constructor, so swapping the arguments swaps the arrows.
     */
    public SliderImageTask(final ImageView imageView, final int position, final LinearLayout prevButton, final LinearLayout nextButton, final ProgressBar progressBar, final RelativeLayout layout, final ArrayList<NotificationItem2> data) {
        this.imageView = imageView;
        this.position = position;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.progressBar = progressBar;
        this.layout = layout;
        this.data = data;
    }

    /**
     * Runs on the worker thread. Malformed URLs and I/O failures are logged and skipped, so the
     * returned list holds only the loaded images, in URL order, and may be empty.
     */
    @Override
    public final Object doInBackground(final Object[] input) {
        @SuppressWarnings("unchecked")
        final Void[] params = (Void[]) input;
        for (int i = 0; i < imageCount; ++i) {
            final String imgUrl = imageUrls.get(i).toString();
            final URL url;
            try {
                url = new URL(imgUrl);
            } catch (final MalformedURLException err) {
                LogDispatcher.log(1, "", "Error11 = " + err, 0);
                continue;
            }
            try {
                final URLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                final InputStream stream = connection.getInputStream();
                final Bitmap decodedBitmap = BitmapFactory.decodeStream(new BufferedInputStream(stream));
                final BitmapProcessor processor = new BitmapProcessor(context);
                final Bitmap resultBitmap = processor.process(decodedBitmap);
                if(resultBitmap != null)
                    bitmaps.add(resultBitmap);
            } catch (final IOException e) {
                LogDispatcher.log(1,"", "Error2 = " + e, 0);
            }
        }
        return bitmaps;
    }

    /**
     * Runs on the main thread. An empty result is only logged, and no listener is attached.
     */
    public final void onPostExecute(final Object input) {
        @SuppressWarnings("unchecked")
        final ArrayList<Bitmap> result = (ArrayList<Bitmap>) input;
        super.onPostExecute(result);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if(result == null || result.size() == 0) {
            LogDispatcher.log(1,"", "Error in Slider Image Download", 0);
        } else {
            try {
                data.get(position).carouselBitmaps = result;
                totalCount = data.get(position).carouselBitmaps.size();
                // Keeps index in range; with 2 images, an index of 2 becomes 1.
                if (index == totalCount) {
                    --index;
                }
                final Bitmap bitmap2 = data.get(position).carouselBitmaps.get(index);
                imageView.setImageBitmap(bitmap2);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setOnClickListener(new NextSlideListener(this));
                nextButton.setVisibility(View.VISIBLE);
                prevButton.setOnClickListener(new PrevSlideListener(this));
            } catch (final Exception err2) {
                ErrorLogger.logError("Error3 = ", err2, 1, "", 0);
            }
            try {
                // Only the resource value 0 makes image taps launch an action; a failure reading
                // it is logged.
                final int res = context.getResources().getInteger(R.integer.nv_NC_stopSliderImagesClick);
                if (res == 0) {
                    imageView.setOnClickListener(new SlideItemClickListener(this));
                }
            } catch (final Exception err3) {
                ErrorLogger.logError("Error7 = ", err3, 1, "", 0);
            }
        }
    }

    /**
     * Runs on the main thread before doInBackground so the loop's fields are ready. An empty
     * carouselTitles3 list hides the image, both controls and the layout. The progress bar is
     * shown even when reading the item failed.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        try {
            imageUrls = data.get(position).carouselTitles3;
            imageCount = imageUrls.size();
            if (imageCount == 0) {
                imageView.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                prevButton.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
            bitmaps = new ArrayList<Bitmap>();
            context = WelmeTixSdk.appContext;
        } catch (Exception err) {
            ErrorLogger.logError("Error1 = ", err, 1, "", 0);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    // opens the click handler for the tapped slider image
    public static void launchSliderAction(final SliderImageTask owner, final String target, final String url, final String callToAction) {
        // Builds the extras from the item at owner.position plus the tapped image's target and
        // URL, then starts the click handler as an activity, where launchAction starts a service.
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity. A failure in
        // startActivity is logged as Error8, and one while building the Intent is caught by the
        // outer handler.
        try {
            final Intent intent = new Intent(owner.context, NVClickHandler.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("activityToLaunch", url);
            intent.putExtra("actionParamsArray",owner.data.get(owner.position).actionParams.toString());
            intent.putExtra("type",owner.data.get(owner.position).type);
            intent.putExtra("actionExtra",owner.data.get(owner.position).copy);
            intent.putExtra("",owner.data.get(owner.position).notificationId);
            intent.putExtra("",owner.data.get(owner.position).notificationId);
            intent.putExtra("",true);
            intent.putExtra("sourceOfClick", "source-center");
            intent.putExtra("actionType", callToAction);
            intent.putExtra("callToAction", callToAction);
            intent.putExtra("tag", "tag");
            intent.putExtra("target", target);
            intent.putExtra("url", url);
            intent.putExtra("statsType", "inbox_click");
            try {
                owner.context.startActivity(intent);
            } catch (final Exception error7) {
                LogDispatcher.log(1,"", "Error8 = " + error7, 0);
            }
        } catch (final Exception err) {
            ErrorLogger.logError("Error9 = ", err, 1, "", 0);
        }
    }
}
