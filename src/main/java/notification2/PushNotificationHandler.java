/*
 * Turns a push Intent into a posted Android notification. parseIntent copies fields from a
 * PushPayload built from the extras. loadLargeIcon then either starts a BitmapFetchTask for
 * iconUrl and shows the notification from its callback, or shows it at once with no fetched
 * bitmap. showNotification fills a new NotificationCompat.Builder from the stored fields, adds up
 * to two action buttons and posts the result through NotificationManager. Each stage catches and
 * logs its own exceptions, so a failure stops that stage without reaching the caller.
 */
package notification2;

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
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push.ButtonStyler;
import app.push.PushPayload;
import app.slider.BitmapFetchTask;


public final class PushNotificationHandler {

    public Context context;
    public Bundle extras;
    public String notificationId;
    public String title;
    public String notificationTag;
    public String text;
    public String subText;
    public String channelId;
    public String iconUrl;
    public Bitmap largeIcon;
    public PendingIntent contentIntent;
    public PendingIntent button1Intent;
    public PendingIntent button2Intent;
    public String button1Title;
    public String button1Icon;
    public String button2Title;
    public String button2Icon;
    /**
     * Replaced on every showNotification call and read by addActionButtons and postNotification,
     * which only work after it is set.
     */
    public NotificationCompat.Builder builder;
    public ButtonStyler helper;
    public ResourceHelper imageLoader;

    public PushNotificationHandler(Context context) {

        this.context = context;
        this.helper = new ButtonStyler();
        this.imageLoader = new ResourceHelper(context);
    }

    public void parseIntent(Intent intent) {

        try {

            if (intent != null && intent.getExtras() != null) {

                this.extras = intent.getExtras();

                if (this.extras != null && !this.extras.isEmpty()) {

                    PushPayload payload = new PushPayload(this.context, this.extras);
                    // Fields are filled only when loadFromExtras returns true; otherwise nothing
                    // is shown and nothing is logged.
                    if (payload.loadFromExtras()) {

                        this.notificationId = payload.notificationId;
                        this.title = payload.title;
                        this.notificationTag = payload.tag;
                        this.text = payload.message;
                        this.subText = payload.summary;
                        this.channelId = payload.channelId;
                        this.iconUrl = payload.iconUrl;
                        // The app icon is loaded up front and serves as the large icon whenever no
                        // bitmap is fetched.
                        this.largeIcon = this.imageLoader.getAppIcon(this.context.getPackageManager(),
                                this.context.getPackageName());
                        // The content and both buttons get separate PendingIntents keyed
                        // "default", "button1" and "button2".
                        this.contentIntent = payload.buildPendingIntent("default", true);
                        this.button1Intent = payload.buildPendingIntent("button1", true);
                        this.button2Intent = payload.buildPendingIntent("button2", true);
                        this.button1Title = payload.buttonTitleOne;
                        this.button1Icon = payload.buttonUrlOne;
                        this.button2Title = payload.buttonTitleTwo;
                        this.button2Icon = payload.buttonUrlTwo;

                        // Showing starts only here, after every field that showNotification reads
                        // has been set.
                        loadLargeIcon();
                    }
                }
            }
        } catch (Exception e) {

            ErrorLogger.logError("Error1 = ", e, 1, "", 0);
        }
    }

    public void loadLargeIcon() {

        // Stays true only when iconUrl is null or empty, in which case the notification is shown
        // below with no bitmap.
        final boolean[] showSync = {true};

        try {

            if (this.iconUrl != null && !this.iconUrl.isEmpty()) {

                showSync[0] = false;

                new BitmapFetchTask(this.context, new BitmapFetchTask.ImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {

                        // Runs when the fetch ends; a null bitmap falls back to largeIcon in
                        // showNotification.
                        showNotification(bitmap);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.iconUrl);

            } else {
                // A missing icon URL is only logged, and the notification still goes out below.
                LogDispatcher.log(1, "",
                        "Error2 = Push Icon not found for NID = " + this.notificationId, 0);
            }

        } catch (Exception e) {

            ErrorLogger.logError("Error3 = ", e, 1, "", 0);
        }

        if (showSync[0]) {
            showNotification(null);
        }
    }

    public void showNotification(Bitmap bitmap) {
        try {

            this.builder = this.helper.createBuilder(this.context, channelId, "");
            this.builder.setContentTitle(this.title);
            this.builder.setContentText(this.text);
            // This fixed resource id is replaced below whenever resolveSmallIcon returns a
            // non-zero id.
            this.builder.setSmallIcon(2131232403);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(this.text);
            this.builder.setStyle(bigText);
            this.builder.setAutoCancel(true);
            // Priority 1 is the compat constant for high priority.
            this.builder.setPriority(1);
            this.builder.setOnlyAlertOnce(true);
            this.builder.setColor(this.helper.resolveColor(this.context));

            // Sub text is set only when present, so an empty summary leaves it out.
            if (this.subText != null && !this.subText.isEmpty())
                this.builder.setSubText(this.subText);
            if (bitmap != null) {
                this.builder.setLargeIcon(bitmap);
            } else {
                this.builder.setLargeIcon(this.largeIcon);
            }

            int icon = this.helper.resolveSmallIcon(this.context);

            if (icon != 0) {
                this.builder.setSmallIcon(icon);
            }

            this.helper.applyExtras(this.context, this.builder, this.extras);

            this.builder.setSound(this.helper.getSoundUri(this.context, null));

            // Because of its own try, a failure setting the content intent is logged and the
            // notification is still posted.
            try {
                this.builder.setContentIntent(this.contentIntent);
            } catch (Exception e1) {

                LogDispatcher.log(1, "", "Error5 = " + e1, 0);
            }

            // Buttons must be added before postNotification, which builds the notification.
            addActionButtons();
            postNotification();

        } catch (Exception e) {
            ErrorLogger.logError("Error4 = ", e, 1, "", 0);
        }
    }

    public void postNotification() {

        try {

            // Needs builder from showNotification; if called earlier it throws
            // NullPointerException, which is caught and logged.
            Notification notification = this.builder.build();
            NotificationManager notificationManager = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                // An empty or null tag uses the id-only overload. notificationId must parse as an
                // int, or the NumberFormatException is caught below and nothing is posted. A later
                // post with the same tag and id replaces this one.
                if (this.notificationTag == null || this.notificationTag.isEmpty()) {

                    notificationManager.notify(Integer.parseInt(this.notificationId), notification);

                } else {

                    notificationManager.notify(this.notificationTag, Integer.parseInt(this.notificationId), notification);
                }
            }

        } catch (Exception e) {

            ErrorLogger.logError("Error7 = ", e, 1, "", 0);
        }
    }


    public void addActionButtons() {

        try {

            // A button needs both a title and an icon string, but the icon string is only tested
            // and the action is added with icon 0; button 2 follows the same rule on its own.
            if (this.button1Title != null && this.button1Icon != null && !this.button1Title.isEmpty() && !this.button1Icon.isEmpty())
                this.builder.addAction(0, this.button1Title, this.button1Intent);

            if (this.button2Title != null && this.button2Icon != null && !this.button2Title.isEmpty() && !this.button2Icon.isEmpty())
                this.builder.addAction(0, this.button2Title, this.button2Intent);

        } catch (Exception e) {

            ErrorLogger.logError("Error6 = ", e, 1, "", 0);
        }
    }
}
