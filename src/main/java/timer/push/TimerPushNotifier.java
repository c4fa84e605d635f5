/*
 * Renders a countdown push notification from an incoming intent, then hands the same intent to a
 * rich or plain push path once the countdown ends. showTimerNotification parses the payload into
 * fields and starts ImageDownloadTask. Its onPostExecute runs on the main thread, builds collapsed
 * and expanded custom views around a counting-down chronometer, posts the notification with a
 * matching timeout and calls scheduleCheck. scheduleCheck waits until just before that timeout
 * and, if the notification is still active, runs a follow-up task on the shared executor. The
 * fields carry state between these steps, so showTimerNotification must run first.
 */
package timer.push;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import app.device.ResourceHelper;
import app.device.SdkHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push.ButtonStyler;
import app.push.PushPayload;
import app.richpush.RichPushNotifier;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Calendar;

import notification2.PushNotificationHandler;

import zalberen.com.zalberen.R;


public final class TimerPushNotifier {
    public int notificationId;
    /**
     * Seconds the countdown shows when it is 10 or more; -1 when the payload gives no threshold.
     */
    public int threshold;
    /**
     * Seconds from now until the payload's end time, or -1 when no end time with the $D_ marker
     * was given.
     */
    public int timerEnd;
    public String tag;
    public String title;
    public String subtitle;
    public String message;
    public String backgroundColor;
    public String titleColor;
    public String messageColor;
    /**
     * Alternative title and message that scheduleCheck copies into the intent's title and message
     * extras before the follow-up push.
     */
    public String intentTitle;
    public String intentMessage;
    public String showHeader;
    public String cta1Text;
    public String cta1Link;
    public String cta2Text;
    public String cta2Link;
    /**
     * Set by ImageDownloadTask.onPostExecute; null means no image arrived, which selects the
     * text-only layouts and the plain follow-up path.
     */
    public Bitmap bigImage;
    public SdkHelper networkHelper;
    public ResourceHelper colorHelper;
    public ButtonStyler styleHelper;
    public Context context;
    public Intent intent;
    public PushPayload pushData;
    /**
     * Created in showTimerNotification and completed in onPostExecute, so one instance renders one
     * notification at a time.
     */
    public NotificationCompat.Builder builder;
    /**
     * Static, assigned in showTimerNotification and read in onPostExecute, so every instance
     * shares the last assigned manager.
     */
    public static NotificationManager notificationManager;
    public ExecutorHolder executorHolder;

    /**
     * The first instance creates the shared ExecutorHolder; every later instance reuses that
     * holder, so all follow-up tasks queue on its one thread.
     */
    public TimerPushNotifier(Context context) {
        this.context = context;
        networkHelper = new SdkHelper(context);
        colorHelper = new ResourceHelper(context);
        styleHelper = new ButtonStyler();
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = new ExecutorHolder();
        }
        executorHolder = ExecutorHolder.instance;
    }

    /**
     * Parses the intent and, when enough timer data exists, starts the image download; nothing is
     * shown until ImageDownloadTask finishes.
     */
    public final void showTimerNotification(Intent intent) {
        this.intent = intent;
        pushData = new PushPayload(context, intent);
        // When loadFromExtras returns false, only a parsing error is logged and no notification is
        // built.
        boolean dataLoaded = pushData.loadFromExtras();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (dataLoaded) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric id, and
            // nothing here catches it, so it reaches the caller.
            notificationId = Integer.parseInt(pushData.notificationId);
            String timerThresh = pushData.timerThreshold;
            // A missing threshold becomes -1, which leaves only the end time to drive the
            // countdown.
            if (timerThresh == null || timerThresh.isEmpty()) {
                timerThresh = "-1";
            }

            threshold = Integer.parseInt(timerThresh);
            String timerEndValue = pushData.timerEnd;
            // The end time must carry the $D_ marker; the digits after its first occurrence are
            // read as epoch seconds, and anything else becomes -1.
            if (timerEndValue == null || timerEndValue.isEmpty() || !timerEndValue.contains("$D_")) {
                timerEndValue = "-1";
            } else {
                timerEndValue = timerEndValue.split("\\$D_")[1];
            }
            long futureTimestamp = Long.parseLong(timerEndValue);
            long currentTimestamp = System.currentTimeMillis();
            // Remaining seconds are the end time minus the current time converted from
            // milliseconds; e.g. end 1000 with now at 940000 ms gives 1000 - 940 = 60.
            timerEnd = futureTimestamp == -1L ? -1 : (int)(futureTimestamp - (currentTimestamp / 1000L));

            // The push is dropped only when both values are absent; a negative remaining time
            // still passes here and is caught by the 10-second check in onPostExecute.
            if (threshold == -1 && timerEnd == -1) {
                LogDispatcher.log(3,
                        "NV-CTP",
                        "Timer Threshold or End time not defined. Not showing notification for NID-> " + notificationId,
                        1
                );
                return;
            }

            message  = pushData.message;
            title    = pushData.title;
            tag      = pushData.type;
            subtitle = pushData.summary;

            // The builder is created now but is only filled and posted after the image download
            // completes.
            builder  = styleHelper.createBuilder(
                    context,
                    pushData.channelId,
                    ""
            );

            backgroundColor = pushData.backgroundColor;
            titleColor = pushData.titleColor;
            messageColor = pushData.messageColor;
            intentTitle = pushData.titleAlt;
            intentMessage = pushData.messageAlt;
            cta1Text = pushData.buttonTitleOne;
            cta1Link = pushData.buttonUrlOne;
            cta2Text = pushData.buttonTitleTwo;
            cta2Link = pushData.buttonUrlTwo;
            try {
                // A failure reading this extra is logged and leaves showHeader at its previous
                // value, which onPostExecute then uses as the header setting.
                showHeader = intent.getStringExtra("showHeader");
            } catch (Exception e) {
                ErrorLogger.logError("Error = ", e, 1, "NV-CTP", 0);
            }

            // AsyncTask runs the download on a background thread and onPostExecute on the main
            // thread, where rendering continues.
            new ImageDownloadTask(pushData.bigImageUrl).execute();
        } else {
            LogDispatcher.log(1,
                    "NV-CTP",
                    "There was an Error in Parsing Push Data.",
                    0
            );
        }
    }

    /**
     * Waits on the main looper until 100 ms before the notification's timeout, then re-dispatches
     * the intent on the shared executor if the notification is still active. E.g. a delay of 31000
     * posts the check after 30900 ms, just before setTimeoutAfter removes it.
     */
    public final void scheduleCheck(int delay) {
        Handler handler = new Handler(Looper.getMainLooper());

        // The alternative texts overwrite the intent's title and message extras now, so the
        // follow-up push shows them instead of the countdown texts.
        if (this.intentTitle != null && !this.intentTitle.isEmpty()) {
            intent.putExtra("title", this.intentTitle);
        }
        if (this.intentMessage != null && !this.intentMessage.isEmpty()) {
            intent.putExtra("message", this.intentMessage);
        }
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        boolean pushAvailable = false;
                        // The fields are read when the delayed check runs, not when it is posted,
                        // so later changes to this instance are seen here.
                        Context appContext = context;
                        int notificationId1 = notificationId;
                        NotificationManager manager = (NotificationManager)
                                appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Only the id is compared, not the tag, so an active notification with the
                        // same id under another tag also counts.
                        StatusBarNotification[] notifications = manager.getActiveNotifications();

                        for (StatusBarNotification statusBarNotification : notifications) {
                            if (statusBarNotification.getId() == notificationId1) {
                                pushAvailable = true;
                                break;
                            }
                        }
                        // If the notification was already dismissed or has timed out, nothing
                        // further happens.
                        if (pushAvailable) {
                            Runnable timerRunner = new Runnable() {
                                @Override
                                public void run() {
                                    // The follow-up needs both a non-empty title and message; with
                                    // a downloaded image it goes through RichPushNotifier,
                                    // otherwise through PushNotificationHandler.
                                    if (title != null && !title.isEmpty() && message != null && !message.isEmpty()) {
                                        if (bigImage != null) {
                                            RichPushNotifier exRich = new RichPushNotifier(context);
                                            Intent richIntent = intent;
                                            LogDispatcher.log(2, "NV-DRP", "Rich-2", 2);
                                            exRich.intent = richIntent;
                                            try {
                                                // Null or empty extras are only logged and skip
                                                // processPushData, and any exception from it is
                                                // logged rather than thrown.
                                                if (richIntent != null) {
                                                    Bundle extras = richIntent.getExtras();
                                                    exRich.extras = extras;
                                                    if (extras != null && !extras.isEmpty()) {
                                                        exRich.processPushData();
                                                    } else {
                                                        LogDispatcher.log(1, "NV-DRP",
                                                                "Error1 = Data in Intent found NULL/Empty.", 0);
                                                    }
                                                } else {
                                                    LogDispatcher.log(1, "NV-DRP",
                                                            "Error2 = Intent found NULL/Empty.", 0);
                                                }
                                            } catch (Exception e) {
                                                ErrorLogger.logError("Error3 = ", e, 1, "NV-DRP", 0);
                                            }
                                        } else {
                                            PushNotificationHandler pushHandler = new PushNotificationHandler(context);
                                            pushHandler.parseIntent(intent);
                                        }
                                    }
                                }
                            };
                            // Submission failures, such as a rejected task on a shut-down
                            // executor, are logged and the follow-up is dropped.
                            try {
                                // Run inline when already on the executor's thread
                                if (Thread.currentThread().getId() == executorHolder.threadId) {
                                    timerRunner.run();
                                } else {
                                    // TrackedRunnable stores the executor thread's id before
                                    // running, and that id is what the inline check above compares
                                    // against.
                                    executorHolder.executor.submit(
                                            new TrackedRunnable(executorHolder, timerRunner));
                                }
                            } catch (Throwable e) {
                                LogDispatcher.log(3, "NV-AH",
                                        "Failed to submit task to the executor service.", 1);
                            }
                        }
                    }
                },
                delay - 100
        );
    }

    /**
     * Downloads the big image off the main thread, then renders and posts the timer notification
     * with whatever image arrived, if any.
     */
    public final class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {
        public HttpURLConnection connection = null;
        public Bitmap image;
        public String url;

        public ImageDownloadTask(String url) {
            this.url = url;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            LogDispatcher.log(
                    3,
                    "NV-CTP",
                    "Image Downloading Start",
                    2
            );
        }

        @Override
        public final Bitmap doInBackground(Void... urls) {
            try {
                connection = (HttpURLConnection) TimerPushNotifier.this.
                        networkHelper.toUrl(url)
                        .openConnection();
                connection.connect();
                InputStream input = connection.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(input);
                image = BitmapFactory.decodeStream(bis);
                bis.close();
            } catch (Exception e) {
                ErrorLogger.logError("Error1 = ", e, 1, "NV-CTP", 0);
            } finally {
                // Disconnecting in finally releases the connection on both success and failure.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return image;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                LogDispatcher.log(
                        2,
                        "NV-CTP",
                        "Image Downloading finish.",
                        2
                );
                bigImage = bitmap;
            } else {
                bigImage = null;
                LogDispatcher.log(
                        1,
                        "NV-CTP",
                        "NULL Bitmap Image going for simple push.",
                        2
                );
            }

            try {
                // Two layouts are filled side by side: customViewClps for the collapsed
                // notification and customView for the expanded one.
                RemoteViews customViewClps = new RemoteViews(
                        context.getPackageName(),
                        R.layout.nv_timer_push_coll
                );
                RemoteViews customView = new RemoteViews(
                        context.getPackageName(),
                        R.layout.nv_timer_push_exp
                );

                // A threshold of 10 or more wins; otherwise timerEnd is used. E.g. threshold 30
                // gives 30, threshold 5 with timerEnd 120 gives 120, and threshold -1 with
                // timerEnd 8 gives 8, which falls back below.
                int secDiff = threshold == -1 || threshold < 10 ? timerEnd : threshold;
                // Countdowns under 10 seconds are not rendered; the intent goes straight to the
                // plain push handler instead.
                if (secDiff < 10) {
                    LogDispatcher.log(
                            4,
                            "NV-CTP",
                            "Not rendering notification as Timer as Timer End value lesser than threshold (10 seconds) from current time: " + timerEnd,
                            0
                    );
                    PushNotificationHandler pushHandler = new PushNotificationHandler(context);
                    pushHandler.parseIntent(intent);
                    return;
                }

                // E.g. secDiff 30 gives 30000 ms and totalTimeMillis 31000 ms, one extra second;
                // this value sets the chronometer base, the notification timeout and the
                // scheduleCheck delay.
                int elapsedRealTimeMillis = secDiff * 1000;
                int totalTimeMillis = elapsedRealTimeMillis + 1000;

                // On Android 12 and later the header row is always hidden by forcing showHeader to
                // no.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    showHeader = "no";
                }

                // An explicit showHeader extra hides the metadata row unless it equals yes.
                // Without one, the integer resource nvShowHeaderCustomNotif decides: 0 hides the
                // row, while 1 or a missing resource keeps it.
                if (showHeader != null && !showHeader.isEmpty()) {
                    if (!showHeader.equals("yes")) {
                        customView.setViewVisibility(R.id.metadata, View.GONE);
                        customViewClps.setViewVisibility(R.id.metadata, View.GONE);
                    }
                } else {
                    int show = context
                            .getResources()
                            .getIdentifier(
                                    "nvShowHeaderCustomNotif",
                                    "integer",
                                    context.getPackageName()
                            );
                    if (show != 0) {
                        show = context.getResources().getInteger(show);
                        if (show == 1) {
                        } else if (show == 0) {
                            customView.setViewVisibility(R.id.metadata, View.GONE);
                            customViewClps.setViewVisibility(R.id.metadata, View.GONE);
                        }
                    }
                }

                customViewClps.setTextViewText(R.id.title, title);
                customView.setTextViewText(R.id.title, title);
                customViewClps.setTextViewText(R.id.msg2, message);
                customViewClps.setImageViewBitmap(
                        R.id.small_icon,
                        BitmapFactory.decodeResource(context.getResources(),
                                2131232403
                        )
                );
                customView.setImageViewBitmap(
                        R.id.small_icon,
                        BitmapFactory.decodeResource(context
                                .getResources(), 2131232403
                        )
                );
                customViewClps.setTextViewText(R.id.subtitle, subtitle);
                customView.setTextViewText(R.id.subtitle, subtitle);

                // Without a subtitle, the separator in front of it is hidden as well.
                if (subtitle == null || subtitle.isEmpty()) {
                    customViewClps.setViewVisibility(R.id.sep_subtitle, View.GONE);
                    customView.setViewVisibility(R.id.sep_subtitle, View.GONE);
                }
                // The chronometer base lies totalTimeMillis ahead on the elapsed-realtime clock
                // and counts down, so it reaches zero when the notification times out.
                customViewClps.setChronometer(
                        R.id.chronometer,
                        SystemClock.elapsedRealtime() + totalTimeMillis,
                        null,
                        true
                );
                customView.setChronometer(
                        R.id.chronometer,
                        SystemClock.elapsedRealtime() + totalTimeMillis,
                        null,
                        true
                );
                customViewClps.setChronometerCountDown(R.id.chronometer, true);
                customView.setChronometerCountDown(R.id.chronometer, true);

                // With an image, the expanded view shows it and moves the message into msgS;
                // without one, the message goes in msg and msgS is hidden.
                if (bigImage != null) {
                    customView.setViewVisibility(R.id.big_image, View.VISIBLE);
                    customView.setImageViewBitmap(R.id.big_image, bigImage);
                    customView.setTextViewText(R.id.msgS, message);
                    customView.setViewVisibility(R.id.msg, View.GONE);
                } else {
                    customView.setViewVisibility(R.id.big_image, View.GONE);
                    customView.setTextViewText(R.id.msg, message);
                    customView.setViewVisibility(R.id.msgS, View.GONE);
                }

                // The app name comes from the application label, then from an app_name string
                // resource, and is blank when neither exists.
                int appNameId = context.getApplicationInfo().labelRes;
                if (appNameId != 0) {
                    String appName = context.getString(appNameId);
                    customViewClps.setTextViewText(R.id.app_name, appName);
                    customView.setTextViewText(R.id.app_name, appName);
                } else {
                    appNameId = context.getResources()
                            .getIdentifier(
                                    "app_name",
                                    "string",
                                    context.getPackageName()
                            );
                    if (appNameId != 0) {
                        String appName = context.getResources().getString(appNameId);
                        if (!appName.isEmpty()) {
                            customViewClps.setTextViewText(R.id.app_name, appName);
                            customView.setTextViewText(R.id.app_name, appName);
                        } else {
                            customViewClps.setTextViewText(R.id.app_name, "");
                            customView.setTextViewText(R.id.app_name, "");
                        }
                    } else {
                        customViewClps.setTextViewText(R.id.app_name, "");
                        customView.setTextViewText(R.id.app_name, "");
                    }
                }

                // Builds a 12-hour time label: hour 0 becomes 12 AM, hour 13 becomes 1 PM, and
                // minute 5 is zero-padded, e.g. 1:05 PM.
                Calendar rightNow = Calendar.getInstance();
                int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);
                String timeSuffix = "AM";
                if (currentHour >= 12) {
                    currentHour -= 12;
                    timeSuffix = "PM";
                }
                if (currentHour == 0)
                    currentHour = 12;
                int currentMinute = rightNow.get(Calendar.MINUTE);
                String timeStamp = "";
                if (currentMinute < 10) {
                    timeStamp = currentHour + ":0" + currentMinute + " " + timeSuffix;
                } else {
                    timeStamp = currentHour + ":" + currentMinute + " " + timeSuffix;
                }
                customViewClps.setTextViewText(R.id.timestamp, timeStamp);
                customView.setTextViewText(R.id.timestamp, timeStamp);

                // Colors apply only when given; the collapsed view colors title and msg2, and the
                // expanded view colors title, msg and msgS.
                if (titleColor != null && !titleColor.isEmpty()) {
                    int colorInt = colorHelper.parseColorOrDefault(titleColor, "#000000");
                    customViewClps.setTextColor(R.id.title, colorInt);
                }
                if (messageColor != null && !messageColor.isEmpty()) {
                    int colorInt = colorHelper.parseColorOrDefault(messageColor, "#000000");
                    customViewClps.setTextColor(R.id.msg2, colorInt);
                }
                if (titleColor != null && !titleColor.isEmpty()) {
                    int colorInt = colorHelper.parseColorOrDefault(titleColor, "#000000");
                    customView.setTextColor(R.id.title, colorInt);
                }
                if (messageColor != null && !messageColor.isEmpty()) {
                    int colorInt = colorHelper.parseColorOrDefault(messageColor, "#000000");
                    customView.setTextColor(R.id.msg, colorInt);
                    customView.setTextColor(R.id.msgS, colorInt);
                }

                // When given, the background color tints the root of each layout, with a
                // transparent fallback string passed to the parser.
                if (backgroundColor != null && !backgroundColor.isEmpty()) {
                    int colorInt = colorHelper.parseColorOrDefault(backgroundColor, "#00FFFFFF");
                    customViewClps.setInt(R.id.content_view_small, "setBackgroundColor", colorInt);
                }

                if (backgroundColor != null && !backgroundColor.isEmpty()) {
                    int colorInt = colorHelper.parseColorOrDefault(backgroundColor, "#00FFFFFF");
                    customView.setInt(R.id.content_view_big, "setBackgroundColor", colorInt);
                }

                // One default click intent serves the main area of both layouts and the
                // notification itself.
                PendingIntent clickPI = pushData.buildPendingIntent("default", true);
                customViewClps.setOnClickPendingIntent(R.id.mainPushLayout, clickPI);
                customView.setOnClickPendingIntent(R.id.mainPushLayout, clickPI);

                // A button is shown only when both its text and its link are non-empty; otherwise
                // it is hidden.
                if ((cta1Text != null && !cta1Text.isEmpty()) &&
                        (cta1Link != null && !cta1Link.isEmpty())) {

                    customView.setViewVisibility(R.id.cta1, View.VISIBLE);
                    customView.setTextViewText(R.id.cta1, cta1Text);
                    int colorInt = styleHelper.resolveColor(context);
                    customView.setTextColor(R.id.cta1, colorInt);

                    PendingIntent pendingIntent = pushData.buildPendingIntent("button1", true);
                    customView.setOnClickPendingIntent(R.id.cta1, pendingIntent);
                } else {
                    customView.setViewVisibility(R.id.cta1, View.GONE);
                }

                if (cta2Text != null && cta2Link != null && !cta2Text.isEmpty() && !cta2Link.isEmpty()) {
                    customView.setViewVisibility(R.id.cta2, View.VISIBLE);
                    int colorInt = styleHelper.resolveColor(context);
                    customView.setTextColor(R.id.cta2, colorInt);
                    customView.setTextViewText(R.id.cta2, cta2Text);
                    PendingIntent pIntent = pushData.buildPendingIntent("button2", true);
                    customView.setOnClickPendingIntent(R.id.cta2, pIntent);
                } else {
                    customView.setViewVisibility(R.id.cta2, View.GONE);
                }

                // The full-width image replaces the bottom area only when all four button strings
                // are empty and an image exists, so a button text without a link still blocks it.
                if ((cta1Text == null || cta1Text.isEmpty())
                        && (cta1Link == null || cta1Link.isEmpty())
                        && (cta2Text == null || cta2Text.isEmpty())
                        && (cta2Link == null || cta2Link.isEmpty())
                        && bigImage != null) {

                    customView.setViewVisibility(R.id.bottomLayout, View.GONE);
                    customView.setViewVisibility(R.id.big_image_full, View.VISIBLE);
                    customView.setImageViewBitmap(R.id.big_image_full, bigImage);
                }

                // The plain title and text accompany the custom views, and the timeout removes the
                // notification when the countdown reaches zero.
                builder.setCustomContentView(customViewClps);
                builder.setCustomBigContentView(customView);
                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setSmallIcon(2131232403);
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setContentIntent(clickPI);
                builder.setColor(styleHelper.resolveColor(context));
                builder.setTimeoutAfter(totalTimeMillis);

                // Below Android 12, re-posting under the same id does not alert again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    builder.setOnlyAlertOnce(true);
                }

                if (subtitle != null && !subtitle.isEmpty()) {
                    builder.setSubText(subtitle);
                }

                Notification notification = builder.build();

                // With a tag, the notification is posted under tag and id, otherwise under id
                // alone; scheduleCheck later looks it up by id only.
                if (tag != null && !tag.equals("") && !tag.isEmpty()) {
                    notificationManager.notify(
                            tag,
                            notificationId,
                            notification
                    );
                } else {
                    notificationManager.notify(
                            notificationId,
                            notification
                    );
                }

                // Reached only after a successful post, because any exception while building is
                // logged and skips both the post and the check.
                scheduleCheck(totalTimeMillis);
            } catch (Exception e) {
                ErrorLogger.logError("Error2 = ", e, 1, "NV-CTP", 0);
            }
        }
    }
}
