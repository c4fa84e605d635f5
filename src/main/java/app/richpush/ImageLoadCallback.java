/*
 * Bridges the asynchronous icon fetch back to the notifier, pairing the arriving icon with the big
 * picture and payload captured when the fetch started.
 */
package app.richpush;

import android.graphics.Bitmap;

import app.push.PushPayload;

import app.slider.BitmapFetchTask;

public final class ImageLoadCallback implements BitmapFetchTask.ImageCallback {
    public final RichPushNotifier handler;
    public final PushPayload payload;
    public final Bitmap bigPicture;

    public ImageLoadCallback(Bitmap bigPicture, PushPayload payload, RichPushNotifier handler) {
        this.handler = handler;
        this.payload = payload;
        this.bigPicture = bigPicture;
    }

    @Override
    public final void onImageLoaded(Bitmap icon) {
        // A null icon still completes the build; the notification then uses the app icon as its
        // large icon.
        handler.setPayload(payload, bigPicture, icon);
    }
}
