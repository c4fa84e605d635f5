/*
 * Turns a pushed intent into a big-picture notification in stages. processPushData parses the
 * extras and picks the big-image source, pickCrousel obtains that image, handleDownloadedImage and
 * downloadImage then fetch the small icon, setPayload copies the payload into fields, and
 * buildRichNotification builds and posts the notification. The public fields are shared state:
 * setPayload fills them and the build reads them. When no big image can be obtained,
 * fallbackToStandard rewrites the intent and hands it to PushNotificationHandler as a standard
 * push. The image fetches run on the AsyncTask thread pool, so the later stages may run on other
 * threads.
 */
package app.richpush;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import app.device.ResourceHelper;
import app.device.SdkHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push.ButtonStyler;
import app.push.PushPayload;

import app.slider.BitmapFetchTask;

import app.slider.FetchTask;

import notification2.PushNotificationHandler;


public final class RichPushNotifier {
    public Intent intent;
    public Bundle extras;
    public ButtonStyler notificationHelper;
    public Context context;

    /**
     * Set by processPushData from the payload. postNotification parses it with Integer.parseInt,
     * so a non-numeric value ends in a logged error and no posted notification.
     */
    public String notificationId;
    public Notification notification;
    /**
     * True when the extras contain a bigImgBitmap key. pickCrousel then loads a stored bitmap
     * synchronously instead of starting a download.
     */
    public boolean isCarousel = false;
    public ResourceHelper iconLoader;
    public SdkHelper carouselLoader;
    /**
     * App icon for this package, used as the large icon when no pushed icon bitmap arrived.
     */
    public Bitmap iconBitmap;

    /**
     * Copied from the payload in setPayload and read by buildRichNotification, so they hold
     * whichever payload was applied last.
     */
    public String imageUrl, title, tag, message, subText;
    public String groupKey, button1Text, button1Icon;
    public String button2Text, button2Icon;
    /**
     * Built in setPayload for the default tap and for the two action buttons.
     */
    public PendingIntent contentIntent, button1Intent, button2Intent;

    public RichPushNotifier(Context ctx) {
        LogDispatcher.log(2, "NV-DRP", "Rich-1", 2);
        context = ctx;
        iconLoader = new ResourceHelper(ctx);
        carouselLoader = new SdkHelper(ctx);
        notificationHelper = new ButtonStyler();
    }

    /** The rich push of the last worker hand-over; the SDK reset clears it. */
    public static RichPushNotifier cache;

    /** For a push handed over by the push worker: its intent and extras are set here. */
    public RichPushNotifier(Context ctx, Intent pushIntent) {
        this(ctx);
        intent = pushIntent;
        extras = pushIntent.getExtras();
        // Only this constructor sets intent, extras and the cache. processPushData and
        // fallbackToStandard read intent and extras, which the one-argument constructor leaves
        // unset.
        cache = this;
    }

    /**
     * Fetches the small icon from imageUrl on the thread pool, and ImageLoadCallback completes the
     * build in setPayload. loadFailed starts true so that both the empty-URL branch and the catch
     * build immediately with no icon. The big picture is still shown in that case.
     */
    public final void downloadImage(Bitmap bm, PushPayload pl) {
        LogDispatcher.log(2,"NV-DRP","Rich-5 -> NID = "+notificationId, 2);
        boolean loadFailed=true;
        try {
            if (imageUrl != null && !imageUrl.isEmpty()) {
                loadFailed=false;
                BitmapFetchTask t = new BitmapFetchTask(context, new ImageLoadCallback(bm, pl, this));
                // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel rather
                // than on AsyncTask's default serial queue.
                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);
            } else {
                LogDispatcher.log(1, "NV-DRP", "Error9 = Push Icon not found for NID = " + notificationId, 0);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error10 = ", e, 1, "NV-DRP", 0);
            loadFailed=true;
        }
        if (loadFailed) {
            setPayload(pl, bm, null);
        }
    }

    /**
     * Obtains the big picture. Carousel pushes read the bitmap from CrouselFolder synchronously
     * and continue straight into handleDownloadedImage. Other pushes start a FetchTask that
     * carries this notifier and the payload in a CallbackHolder. A missing URL or any exception
     * leaves fail true, and the push is then shown as a standard notification.
     */
    public final void pickCrousel(PushPayload pl, String targetUrl) {
        LogDispatcher.log(2,"NV-DRP","Rich-4 -> NID = "+notificationId, 2);
        boolean fail = true;
        try {
            if (targetUrl != null && !targetUrl.isEmpty()) {
                try {
                    if (isCarousel) {
                        Bitmap bm = carouselLoader.loadBitmap(targetUrl, "CrouselFolder");
                        handleDownloadedImage(bm, pl);
                        // Cleared only after the step returns without throwing. An exception in
                        // the carousel load or the task start still reaches the fallback.
                        fail = false;
                    } else {
                        FetchTask t = new FetchTask(context, new CallbackHolder(this, pl));
                        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, targetUrl);
                        fail = false;
                    }
                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-DRP", "Error6 = " + e, 0);
                }
            } else {
                LogDispatcher.log(1, "NV-DRP", "Error7 = No RichImage URL is found for NID = " + notificationId + ".", 2);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error8 = ", e, 1, "NV-DRP", 0);
        }
        if (fail) {
            fallbackToStandard();
        }
    }

    /**
     * A null big picture means the rich layout cannot be built, so the standard path is taken. A
     * non-null bitmap moves on to the icon fetch, whose own failures only drop the icon.
     */
    public final void handleDownloadedImage(Bitmap bm, PushPayload pl) {
        LogDispatcher.log(2,"NV-DRP","Rich-8 -> NID = "+notificationId, 2);
        boolean loadFailed = true;
        try {
            if (bm != null) {
                loadFailed = false;
                downloadImage(bm, pl);
            } else {
                LogDispatcher.log(1, "NV-DRP", "Error17 = RichImage downloading failed for NID = " + notificationId + ".", 2);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error18 = ", e, 1, "NV-DRP", 0);
        }
        if (loadFailed) {
            fallbackToStandard();
        }
    }

    /**
     * The copy and the build run under the instance lock, which fallbackToStandard also takes.
     * Callbacks arriving on different threads therefore apply one payload at a time.
     */
    public final synchronized void setPayload(PushPayload payload, Bitmap bigIcon, Bitmap smallIcon) {
        LogDispatcher.log(2,"NV-DRP","Rich-6 -> NID = "+notificationId, 2);
        try {
            title = payload.title;
            tag = payload.tag;
            message = payload.message;
            subText = payload.summary;
            groupKey = payload.sound;
            button1Text = payload.buttonTitleOne;
            button1Icon = payload.buttonUrlOne;
            button2Text = payload.buttonTitleTwo;
            button2Icon = payload.buttonUrlTwo;
            iconBitmap = iconLoader.getAppIcon(context.getPackageManager(), context.getPackageName());
            // The action names distinguish the tap on the body from the two button taps.
            contentIntent = payload.buildPendingIntent("default", true);
            button1Intent = payload.buildPendingIntent("button1", true);
            button2Intent = payload.buildPendingIntent("button2", true);
            // Failures from here on are only logged. Nothing falls back to the standard
            // notification at this stage.
            buildRichNotification(bigIcon, smallIcon);
        } catch (Exception e) {
            LogDispatcher.log(1,"NV-DRP","Error11 = "+e,0);
        }
    }

    /**
     * With a tag, the notification is keyed by tag and ID together. For example, ID "42" with tag
     * "a" and ID "42" with no tag are separate notifications.
     */
    public final void postNotification() {
        LogDispatcher.log(2,"NV-DRP","Rich-10 -> NID = "+notificationId, 2);
        try {
            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                if (tag == null || tag.isEmpty()) {
                    nm.notify(Integer.parseInt(notificationId), notification);
                } else {
                    nm.notify(tag, Integer.parseInt(notificationId), notification);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error20 = ", e, 1, "NV-DRP", 0);
        }
    }

    /**
     * Entry point after construction with an intent. If loadFromExtras reports failure, only a log
     * line results, and neither a rich nor a standard notification is shown.
     */
    public final void processPushData() {
        LogDispatcher.log(2,"NV-DRP","Rich-3", 2);
        try {
            PushPayload payload = new PushPayload(context, extras);
            if (payload.loadFromExtras()) {
                notificationId = payload.notificationId;
                imageUrl = payload.iconUrl;
                String srcUrl;
                // The presence of the key alone selects the carousel path. Its value becomes the
                // target passed to loadBitmap.
                if (extras.containsKey("bigImgBitmap")) {
                    isCarousel = true;
                    srcUrl = extras.getString("bigImgBitmap");
                } else {
                    srcUrl = payload.bigImageUrl;
                }
                pickCrousel(payload, srcUrl);
            } else {
                LogDispatcher.log(1, "NV-DRP", "Error4 = Rich Push data parsing failed.", 0);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error5 = ", e, 1, "NV-DRP", 0);
        }
    }

    /**
     * Blanks the two rich-image extras and sets type to "1" on the held intent, which it mutates
     * in place. It then hands that intent to PushNotificationHandler, so the same push data is
     * shown without the rich image.
     */
    public final synchronized void fallbackToStandard() {
        LogDispatcher.log(2,"NV-DRP","Rich-9 -> NID = "+notificationId, 2);
        try {
            LogDispatcher.log(2, "NV-DRP", "Go for Standard.. for NID = " + notificationId, 0);
            Intent iq = intent;
            iq.putExtra("bigImgBitmap", "");
            iq.putExtra("bigUrl", "");
            iq.putExtra("type", "1");
            new PushNotificationHandler(context).parseIntent(iq);
        } catch (Exception e) {
            LogDispatcher.log(1, "NV-DRP", "Error19 = " + e, 0);
        }
    }

    public final void buildRichNotification(Bitmap bigIcon, Bitmap smallIcon) {
        LogDispatcher.log(2,"NV-DRP","Rich-7 -> NID = "+notificationId, 2);
        try {
            String channelId = "";
            try {
                // Bundle.getString returns null when the channel key is absent, and that null is
                // what reaches createBuilder.
                channelId = extras.getString("channel");
            } catch (Exception e) {
                LogDispatcher.log(1,"NV-DRP","Error21 = "+e,0);
            }

            NotificationCompat.Builder builder = ButtonStyler.createBuilder(context,
                    channelId,
                    "");

            builder.setContentTitle(title);
            builder.setContentText(message);

            // Fixed small icon that stays in place unless the resource lookup below finds a
            // replacement.
            int smallIconId = 2131232403;
            builder.setSmallIcon(smallIconId);

            // 16 = auto cancel, 8 = only alert once
            builder.setAutoCancel(true);
            builder.setPriority(1);
            builder.setOnlyAlertOnce(true);

            builder.setColor(ButtonStyler.resolveColor(context));

            // The fetched icon takes priority over the app icon.
            if (smallIcon != null) {
                builder.setLargeIcon(smallIcon);
            } else {
                builder.setLargeIcon(iconBitmap);
            }

            if (subText != null && !subText.isEmpty()) {
                builder.setSubText(subText);
            }

            try {
                NotificationCompat.BigPictureStyle data = new NotificationCompat.BigPictureStyle();
                // The summary replaces the content text while the picture is expanded.
                if (message != null && !message.isEmpty()) {
                    data.setSummaryText(message);
                }
                data.bigPicture(bigIcon);
                builder.setStyle(data);
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-DRP", "Error12 = " + e, 0);
            }

            // Prefer the app's monochrome icon; otherwise fall back to sm_push_logo.
            try {
                boolean resFoundFlag = false;
                // This is a two-step lookup: a string resource names a drawable. getIdentifier
                // returns 0 when either step finds nothing, which leads to sm_push_logo. If that
                // lookup also returns 0, the fixed ID set earlier remains.
                int monoResId = context.getResources().getIdentifier("nv_monoImageName", "string", context.getPackageName());
                if (monoResId != 0) {
                    String channelName = context.getString(monoResId);
                    monoResId = context.getResources().getIdentifier(channelName, "drawable", context.getPackageName());
                    if (monoResId != 0) {
                        builder.setSmallIcon(monoResId);
                    } else {
                        resFoundFlag = true;
                    }
                } else {
                    resFoundFlag = true;
                }
                if (resFoundFlag == true) {
                    int fallbackId = context.getResources().getIdentifier("sm_push_logo", "drawable", context.getPackageName());
                    if (fallbackId != 0) {
                        builder.setSmallIcon(fallbackId);
                    }
                }
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-DRP", "Error13 = " + e, 0);
            }

            ButtonStyler.applyExtras(context, builder, extras);

            String groupKeyStr = ButtonStyler.createGroupKey(context, groupKey);
            builder.setGroup(groupKeyStr);
            // Built here and again after the content intent and actions are added. Only the later
            // build is posted.
            notification = builder.build();

            try {
                builder.setContentIntent(contentIntent);
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-DRP", "Error14 = " + e, 0);
            }

            try {
                // A button is added only when both its title and its URL are non-empty. Icon ID 0
                // adds the action without an icon.
                if (button1Text != null && button1Icon != null && !button1Text.isEmpty() && !button1Icon.isEmpty()) {
                    builder.addAction(0, button1Text, button1Intent);
                }
                if (button2Text != null && button2Icon != null && !button2Text.isEmpty() && !button2Icon.isEmpty()) {
                    builder.addAction(0, button2Text, button2Intent);
                }
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-DRP", "Error15 = " + e, 0);
            }
            notification = builder.build();
            // Posting happens inside the outer try, so any earlier exception in the build skips
            // it.
            postNotification();
        } catch (Exception e) {
            ErrorLogger.logError("Error16 = ", e, 1, "NV-DRP", 0);
        }
    }
}
