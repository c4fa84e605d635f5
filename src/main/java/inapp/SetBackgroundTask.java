/*
 * Main-thread step posted by ImageLoadTask. It sets the downloaded drawable as the image view's
 * background, then, if a callback was given, reports the image as loaded along with the container
 * and layout.
 */
package inapp;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class SetBackgroundTask implements Runnable {

    public final ImageView imageView;
    public final Drawable drawable;
    public final View container;
    public final LinearLayout layout;
    public final InAppBanner.PageLoadCallback callback;

    public SetBackgroundTask(ImageView view, BitmapDrawable background, InAppBanner.PageLoadCallback loadCallback, View parent, LinearLayout linearLayout) {
        imageView = view;
        drawable = background;
        callback = loadCallback;
        container = parent;
        layout = linearLayout;
    }

    @Override
    public void run() {
        imageView.setBackground(drawable);
        // The callback must be a PageLoadListener; the cast throws ClassCastException for any
        // other PageLoadCallback.
        if (callback != null) ((InAppBanner.PageLoadListener) callback).onImageLoaded(container,layout);
    }
}
