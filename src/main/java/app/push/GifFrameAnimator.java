/*
 * Plays the notification's frame animation on a background thread, using only GifPushNotifier's
 * static fields, which buildNotification must fill first. Each pass sleeps frameDelay milliseconds
 * and then copies one frame's bitmap into the big content view. It then re-posts the notification
 * under the same tag and id.
 */
package app.push;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

import app.log.LogDispatcher;
import app.text.MessageBuilder;

import zalberen.com.zalberen.R;

public final class GifFrameAnimator implements Runnable {
    @Override
    public final void run() {
        // Starts at 1 because buildNotification already showed frame 0 before it started this
        // thread.
        int frameIndex = 1;

        while(true) {
            int numberOfFrames;
            try {
                // Checked before every sleep, so clearing autoPlay stops the loop within one frame
                // delay.
                if (!GifPushNotifier.autoPlay) {
                    return;
                }

                int sleeptime = Integer.parseInt(GifPushNotifier.frameDelay);
                SystemClock.sleep(sleeptime);
                BitmapDrawable frame = (BitmapDrawable)GifPushNotifier.frameAnimation.getFrame(frameIndex);
                GifPushNotifier.notification.bigContentView.setImageViewBitmap(R.id.gifBackground, frame.getBitmap());
                // If autoPlay was cleared during the sleep, the bitmap is still set but not
                // posted, and the next pass returns.
                if (GifPushNotifier.autoPlay.equals(true)) {
                    if (GifPushNotifier.notificationTag != null && !GifPushNotifier.notificationTag.equals("") && !GifPushNotifier.notificationTag.isEmpty()) {
                        GifPushNotifier.notificationManager.notify(GifPushNotifier.notificationTag, Integer.parseInt(GifPushNotifier.notificationIdText), GifPushNotifier.notification);
                    } else {
                        GifPushNotifier.notificationManager.notify(Integer.parseInt(GifPushNotifier.notificationIdText), GifPushNotifier.notification);
                    }
                }

                ++frameIndex;
                numberOfFrames = GifPushNotifier.frameAnimation.getNumberOfFrames();
            } catch (Exception e) {
                // Any failure is logged and ends the thread for good, such as a non-numeric
                // frameDelay or notification id.
                LogDispatcher.logWithContext(GifPushNotifier.appContext, 1, "NV-GIS", MessageBuilder.build("Error17 = ", e), 0);
                return;
            }

            // Loop back to the first frame.
            if (frameIndex >= numberOfFrames) {
                // With three frames the index runs 1, 2, then 3 resets to 0, so the display order
                // is 1, 2, 0, 1, 2.
                frameIndex = 0;
            }
        }
    }
}
