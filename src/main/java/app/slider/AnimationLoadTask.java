/*
 * Downloads each image in a notification item's gifUrls list off the main thread and turns the
 * loaded images into a frame animation shown on an ImageView. onPreExecute puts the URL list, the
 * shared app context and a new AnimationDrawable into fields. doInBackground adds one 800 ms frame
 * for each image that downloads and processes. onPostExecute shows and starts the animation,
 * stores it on the item and attaches a PlayPauseListener for taps. The constructor does not set
 * the fields the loop reads, so the task only works when started through execute.
 */
package app.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.center.NotificationItem2;
import app.log.LogDispatcher;
import app.model.WelmeTixSdk;
import app.push2.BitmapProcessor;

public final class AnimationLoadTask extends AsyncTask {
    public ImageView imageView;
    public ProgressBar progressBar;
    public NotificationItem2 data;
    public Context context;
    public ArrayList<String> urls;
    public HttpURLConnection connection = null;
    /**
     * Display time of each frame in milliseconds; five loaded images make a 4000 ms cycle.
     */
    public int frameDuration = 800;
    public int urlCount;
    public AnimationDrawable animation;

    public AnimationLoadTask(final ImageView imageView, final ProgressBar progressBar, final NotificationItem2 data) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.data = data;
    }

    /**
     * Runs on the worker thread. A URL that does not parse is logged and skipped, and an
     * IOException while connecting or reading is logged before the loop moves on, so one bad image
     * does not stop the rest. A bitmap that the processor returns as null adds no frame.
     */
    @Override
    public final Object doInBackground(final Object[] input) {
        @SuppressWarnings("unchecked")
        final Void[] params = (Void[]) input;
        for (int i = 0; i < urlCount; ++i) {
            final String imgUrl = urls.get(i).toString();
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
                if(bitmap != null) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    animation.addFrame(drawable, frameDuration);
                }
            } catch (final IOException e) {
                LogDispatcher.log(1, "", "Error1 = " + e, 0);
            }
        }
        // No frame loaded (every download failed, or no URL was listed): null takes
        // onPostExecute's failure branch.
        if (animation.getNumberOfFrames() == 0) {
            return null;
        }
        return animation;
    }

    /**
     * Runs on the main thread with the value doInBackground returned; the progress bar is hidden
     * in both outcomes.
     */
    public final void onPostExecute(final Object input) {
        @SuppressWarnings("unchecked")
        final AnimationDrawable result = (AnimationDrawable) input;
        super.onPostExecute(result);
        if(progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if(result != null) {
            imageView.setBackgroundDrawable(result);
            result.start();
            data.iconView.setVisibility(View.INVISIBLE);
            data.animation = new AnimationDrawable();
            // data.animation is the object PlayPauseListener starts and stops on later taps, so it
            // has to be the same instance that is playing here.
            data.animation = result;
        } else {
            data.bigImageView.setVisibility(View.INVISIBLE);
            // Nothing loaded, so a tap has no animation to play or pause.
            return;
        }
        imageView.setOnClickListener(new PlayPauseListener(this));
    }

    /**
     * Runs on the main thread before doInBackground, so the fields it fills are ready for the
     * loop. An empty gifUrls list gives a urlCount of 0, no frames and the failure branch.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        context = WelmeTixSdk.appContext;
        urls = data.gifUrls;
        urlCount = urls.size();
        animation = new AnimationDrawable();
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
