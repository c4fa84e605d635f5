package app.callback;

import android.graphics.Bitmap;

/** Gets a bitmap downloaded for the notification center, or null when the download failed. */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
