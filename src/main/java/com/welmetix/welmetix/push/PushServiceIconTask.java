/*
 * Chooses the large icon for a notification that a PushIntentService has already set up, then
 * reposts it through the service's builder and manager. The service's iconName decides the path:
 * an image file name goes to the service's asynchronous ActionItemClickListener, a drawable name
 * is decoded here, and an empty or unresolved name falls back to the service's appIconBitmap. The
 * rebuilt notification is written back into service.notification before each post.
 */
package com.welmetix.welmetix.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.LogDispatcher;

// class that sets Bitmap icon in notification for PushIntentService.java
public final class PushServiceIconTask implements Runnable {
    public final PushIntentService service;
    public final Context context;
    public final String notificationId;

    public PushServiceIconTask(PushIntentService service, Context baseContext, int flags, String notificationId) {
        this.service = service;
        this.context = baseContext;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        Boolean isIconSetBefore = false;
        if (!service.iconName.equals("")) {
            String iconName = service.iconName;
            // getIdentifier returns 0 when no drawable of that name exists in this package.
            int logoDrawableId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            // The file extension wins over a resource match; for example "banner.png" always goes
            // to the async task, and this method then posts nothing itself.
            if (iconName.endsWith(".jpg") || iconName.endsWith(".jpeg") || iconName.endsWith(".png")) {
                service.new ActionItemClickListener(service.notificationBuilder, service.notificationManager).execute(iconName);
            } else if (logoDrawableId != 0) {
                Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), logoDrawableId);
                service.notificationBuilder.j(largeIcon);
                service.notification = service.notificationBuilder.b();
                if (service.notificationTag != null && !service.notificationTag.equals("") && !service.notificationTag.isEmpty()) {
                    // notificationId is parsed on every post, so a non-numeric id throws
                    // NumberFormatException out of run().
                    service.notificationManager.notify(service.notificationTag, Integer.parseInt(notificationId), service.notification);
                } else {
                    service.notificationManager.notify(Integer.parseInt(notificationId), service.notification);
                }
            } else {
                LogDispatcher.logWithData(2, "NV-PIS", "\"icon\" key not found in Payload. So, AppIcon will be displayed.", 0, service.debugPayload);
                isIconSetBefore = true;
            }
        } else {
            LogDispatcher.logWithData(2, "NV-PIS", "Value in \"icon\" key is not a URL nor Drawable. So, AppIcon will be displayed.", 0, service.debugPayload);
            isIconSetBefore = true;
        }
        // Reached for an empty or unresolved name; the notification is posted under the same tag
        // and id rules, replacing any earlier one with that pair.
        if (isIconSetBefore == true) {
            service.notificationBuilder.j(service.appIconBitmap);
            service.notification = service.notificationBuilder.b();
            if (service.notificationTag != null && !service.notificationTag.equals("") && !service.notificationTag.isEmpty()) {
                service.notificationManager.notify(service.notificationTag, Integer.parseInt(notificationId), service.notification);
            } else {
                service.notificationManager.notify(Integer.parseInt(notificationId), service.notification);
            }
        }
    }
}
