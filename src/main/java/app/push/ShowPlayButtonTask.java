/*
 * Shows the play-button image over the animated notification and re-posts it. It uses
 * GifPushNotifier's static views, notification, tag and id, which buildNotification must already
 * have set.
 */
package app.push;

import zalberen.com.zalberen.R;

public final class ShowPlayButtonTask implements Runnable {
    @Override
    public final void run() {
        GifPushNotifier.remoteViews.setViewVisibility(R.id.videoPreviewPlayButton, 0);
        GifPushNotifier.notification.bigContentView.setImageViewResource(R.id.videoPreviewPlayButton, R.drawable.playgificon);
        // Uses the same tag-or-id choice as buildNotification, so this update replaces the
        // existing notification instead of adding one.
        if (GifPushNotifier.notificationTag != null && !GifPushNotifier.notificationTag.equals("") && !GifPushNotifier.notificationTag.isEmpty()) {
            GifPushNotifier.notificationManager.notify(GifPushNotifier.notificationTag, Integer.parseInt(GifPushNotifier.notificationIdText), GifPushNotifier.notification);
        } else {
            GifPushNotifier.notificationManager.notify(Integer.parseInt(GifPushNotifier.notificationIdText), GifPushNotifier.notification);
        }

    }
}
