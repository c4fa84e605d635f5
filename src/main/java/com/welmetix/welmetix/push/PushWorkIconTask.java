/*
 * Chooses the large icon for a notification that an NVPushWorkManager has prepared and reposts it
 * through the manager's builder and notification manager. The payload's iconUrl selects the path:
 * a .jpg, .jpeg or .png name starts the manager's asynchronous LargeIconTask, a name matching a
 * drawable resource is decoded and set here, and anything else uses manager.appIconBitmap. Each
 * post stores the rebuilt notification in manager.notification first.
 */
package com.welmetix.welmetix.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.LogDispatcher;

// class that sets Bitmap icon in notification for NVPushWorkManager.java
public final class PushWorkIconTask implements Runnable {
    public final NVPushWorkManager manager;
    public final Context context;
    public final String notificationId;

    public PushWorkIconTask(NVPushWorkManager manager, Context baseContext, int flags, String notificationId) {
        this.manager = manager;
        this.context = baseContext;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        Boolean isIconSetBefore = false;
        // The payload's "icon" value, never null. An empty value goes straight to the app-icon
        // fallback.
        if (!manager.pushPayload.iconUrl.equals("")) {
            String imageURL = manager.pushPayload.iconUrl;
            // Looked up before the extension test; returns 0 when the package has no drawable with
            // this name, so "logo" resolves only if a logo drawable exists.
            int largeImageId = context.getResources().getIdentifier(imageURL, "drawable", context.getPackageName());
            if (imageURL.endsWith(".jpg") || imageURL.endsWith(".jpeg") || imageURL.endsWith(".png")) {
                // The async task owns the icon in this branch: isIconSetBefore stays false, so
                // nothing is posted below.
                manager.new LargeIconTask(manager.notificationBuilder, manager.notificationManager).execute(imageURL);
            } else if (largeImageId != 0) {
                Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), largeImageId);
                manager.notificationBuilder.setLargeIcon(largeIcon);
                manager.notification = manager.notificationBuilder.build();
                // A non-empty tag posts under the tag and id pair, otherwise by id alone;
                // Integer.parseInt throws on a non-numeric notificationId and the exception leaves
                // run().
                if (manager.notificationTag != null && !manager.notificationTag.equals("") && !manager.notificationTag.isEmpty()) {
                    manager.notificationManager.notify(manager.notificationTag, Integer.parseInt(notificationId), manager.notification);
                } else {
                    manager.notificationManager.notify(Integer.parseInt(notificationId), manager.notification);
                }
            } else {
                LogDispatcher.logWithData(2, "NV-PWM", "\"icon\" key not found in Payload. So, AppIcon will be displayed.", 0, manager.debugPayload);
                isIconSetBefore = true;
            }
        } else {
            LogDispatcher.logWithData(2, "NV-PWM", "Value in \"icon\" key is not a URL nor Drawable. So, AppIcon will be displayed.", 0, manager.debugPayload);
            isIconSetBefore = true;
        }
        // Fallback for an empty name or one matching no drawable.
        if (isIconSetBefore == true) {
            manager.notificationBuilder.setLargeIcon(manager.appIconBitmap);
            manager.notification = manager.notificationBuilder.build();
            if (manager.notificationTag != null && !manager.notificationTag.equals("") && !manager.notificationTag.isEmpty()) {
                manager.notificationManager.notify(manager.notificationTag, Integer.parseInt(notificationId), manager.notification);
            } else {
                manager.notificationManager.notify(Integer.parseInt(notificationId), manager.notification);
            }
        }
    }
}
