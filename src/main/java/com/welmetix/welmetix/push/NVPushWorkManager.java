/*
 * Turns one push payload, handed to this WorkManager worker as a JSON string, into a posted
 * notification plus bookkeeping. doWork parses the JSON into a Bundle, wraps it in an Intent and
 * loads a PushPayload from it. It copies that payload's fields into this object's public fields,
 * updates the badge count and stored timestamps, then picks a display path by payload type:
 * standard, big-picture, carousel, sticky or a handler in another class. It then reports a view
 * event. The display methods read the fields doWork filled, so they must not run before it. Image
 * downloads run in AsyncTask subclasses whose onPostExecute posts or reposts notifications on the
 * main thread, often after doWork has already returned.
 */
package com.welmetix.welmetix.push;

import androidx.core.app.NotificationCompat;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.StatsSender2;
import app.badge.BadgeManager;
import notification.CarouselNotificationBuilder;
import com.welmetix.welmetix.center.ViewedPushTracker;
import app.text.MessageBuilder;
import app.slider.ImageLoadTask;
import app.log.LogDispatcher;
import zalberen.com.zalberen.R;
import app.prefs.PrefsStore;
import app.push.ButtonStyler;
import app.push.GifPushNotifier;
import pushcore.ItemData;
import app.push.PushPayload;
import app.model.WelmeTixSdk;
import app.richpush.RichPushNotifier;
import app.device.SdkHelper;
import app.util.TimeUtils;
import timer.push.TimerPushNotifier;
import webview.WebLinkOpener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class NVPushWorkManager extends Worker {

    public Context appContext;
    public Intent payloadIntent;
    public JSONObject debugPayload;
    /**
     * File helper created in doWork and used by the carousel and big-picture paths to delete,
     * save, read back and load images, so those paths need doWork to have run first.
     */
    public SdkHelper pushFileStorage;
    public NotificationManager notificationManager;
    /**
     * Integer id read from the "notiID" extra; it is used only to cancel an existing notification
     * when a scheduled time is present, while posting uses notificationId parsed to an int.
     */
    public int notiId = 0;
    /**
     * Filled from pushPayload in doWork; largeIconName holds pushPayload.sound and is passed to
     * getSoundUri as the sound key, and channelId picks the channel in ButtonStyler.createBuilder.
     */
    public String title, message, subText, largeIconName, actionType, actionLink, bigImageUrl, iconOneExtension, iconTwoExtension, iconThreeExtension, iconFourExtension, logoExtension, button1Label, button1Action, button2Label, button2Action, channelId, campaignId;
    /**
     * Payload id as text; handleCarouselPush may replace it with the "nid" extra, and every notify
     * call parses it with Integer.parseInt, so it must hold a decimal integer.
     */
    public String notificationId = null;
    public String notificationTag;
    /**
     * Stays null unless the payload carries a non-empty "stats_url"; reportViewEvent then sends
     * stats to that address instead of the default one.
     */
    public String statsUrl = null;

    /**
     * Last values computed by the sticky-layout getters; each getter overwrites its field and
     * returns it, so on a failed lookup it returns whatever an earlier call left, or 0.
     */
    public int iconTextVisibility;
    public int resourceId;
    public int logoColorFilter;
    public int iconsColorFilter;
    public int iconTextColor;
    public int iconTextSize;
    public int closeButtonColorFilter;
    /**
     * Delay in seconds, not an absolute time: doWork adds it, multiplied by 1000, to the current
     * time; 0 means no alarm is scheduled.
     */
    public long scheduledTimeMillis = 0;
    /**
     * Written by LogoDownloadTask and StickyIconsTask on background threads and read in
     * StickyIconsTask.onPostExecute; the four icon fields match positions 0 to 3 of iconUrls.
     */
    public Bitmap logoBitmap, iconOneBitmap, iconTwoBitmap, iconThreeBitmap, iconFourBitmap, appIconBitmap;

    public Notification notification;
    public NotificationCompat.Builder notificationBuilder;
    public PushPayload pushPayload;
    public ButtonStyler notificationFactory;

    /**
     * iconUrls is the raw list from pushPayload.imageUrls; iconBitmaps collects the decoded icons
     * in download order, skipping "noImage" entries and failed downloads.
     */
    public ArrayList iconUrls, iconBitmaps;

    public NVPushWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        appContext = context;
    }

    /**
     * Runs the whole receive path in order: parse, copy fields, optional alarm, badge and
     * preference updates, stats URL, then display and view report. It returns success whenever no
     * exception reaches the outer catch, including when the input key is missing or loadFromExtras
     * fails.
     */
    @NonNull
    @Override
    public final Result doWork() {

        try{

            // The payload is the worker's input under nv_fcm_payload, as handleFcmPayload puts it.
            // If nothing is there, the worker does nothing and reports success.
            String payload = getInputData().getString("nv_fcm_payload");

            if(payload != null){

                // Nested JSON objects become nested Bundles, and arrays arrive as placeholder
                // text, so every later lookup works on this converted Bundle and not on the JSON.
                Bundle bundle = jsonToBundle(new JSONObject(payload));
                payloadIntent = new Intent();
                payloadIntent.putExtras(bundle);
                pushFileStorage = new SdkHelper(appContext);

                notificationFactory = new ButtonStyler();
                pushPayload = new PushPayload(appContext, bundle);
                debugPayload = new JSONObject();

                // When the payload cannot be loaded, only an error is logged and the method still
                // ends with Result.success.
                if (pushPayload.loadFromExtras()) {
                    notificationId = pushPayload.notificationId;
                    campaignId = pushPayload.sessionId;
                    // Any exception thrown while copying these fields skips every later step and
                    // ends the run through the outer catch with Result.failure.
                    scheduledTimeMillis = Long.valueOf(pushPayload.pushTime);
                    notificationTag = pushPayload.tag;
                    appIconBitmap = pushPayload.bitmap;

                    actionType = pushPayload.type;
                    actionLink = pushPayload.url;
                    largeIconName = pushPayload.sound;
                    subText = pushPayload.summary;
                    message = pushPayload.message;
                    title = pushPayload.title;

                    button1Label = pushPayload.buttonTitleOne;
                    button1Action = pushPayload.buttonUrlOne;
                    button2Label = pushPayload.buttonTitleTwo;
                    button2Action = pushPayload.buttonUrlTwo;
                    channelId = pushPayload.channelId;
                    bigImageUrl = pushPayload.bigImageUrl;
                    // 0 means show the push. Bundle.getString returns null for a value stored with
                    // another type, so a numeric isSilent in the JSON, which jsonToBundle stores
                    // as an int, is not seen and the push is shown; text such as "1" parses to 1
                    // and suppresses display.
                    int isSilentFlag = 0;
                    try {
                        if(payloadIntent.getExtras().getString("isSilent") != null) {
                            isSilentFlag = Integer.parseInt(payloadIntent.getExtras().getString("isSilent"));
                        }
                    } catch (Exception ex) {
                        LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error51 = " + ex, Toast.LENGTH_SHORT);
                    }

                    try{
                        debugPayload.put("PUSH-NID", notificationId);
                        debugPayload.put("Payload", pushFileStorage.bundleToString(payloadIntent.getExtras()));
                    }catch (Exception ex){
                        LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error1 = " + ex, Toast.LENGTH_SHORT);
                    }

                    try{
                        // Bundle.getInt returns 0 when "notiID" is missing or was stored as text,
                        // so a payload sending "7" as a string leaves notiId at 0.
                        notiId = payloadIntent.getExtras().getInt("notiID");
                    }catch (Exception ex){
                        LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error2 = " + ex, Toast.LENGTH_SHORT);
                    }

                    notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // A non-zero delay arms an alarm that fires the payload Intent later; control
                    // does not return here, so the notification below is still shown at once
                    // unless the push is silent.
                    if (scheduledTimeMillis != 0) {
                        payloadIntent.removeExtra("TIME");
                        AlarmManager alarmManager;
                        PendingIntent appIntent;

                        long TIME_TODELIVER = scheduledTimeMillis;
                        Context context = appContext;
                        Intent intent = payloadIntent;

                        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // Casting the current millisecond time to int gives a request code that
                        // varies from call to call, so each alarm gets its own PendingIntent
                        // rather than updating an earlier one.
                        appIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);

                        if (alarmManager != null) {
                            // The delay is treated as seconds: a value of 300 gives an alarm
                            // 300000 ms, five minutes, after now, and RTC_WAKEUP lets it wake the
                            // device.
                            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (TIME_TODELIVER * 1000), appIntent);
                        }
                        try {
                            // Removes a notification already shown under this tag and notiId
                            // before anything new is posted; a failure here is only logged.
                            notificationManager.cancel(notificationTag, notiId);
                        } catch (Exception ex) {
                            LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error3 = " + ex, Toast.LENGTH_SHORT);
                        }

                    }

                    int notificationCount;
                    PrefsStore storage = new PrefsStore(appContext);
                    // These preference updates run for every loaded payload, silent or not, before
                    // the display check below.
                    storage.putBoolean("hitNotificationsApi", true);

                    SharedPreferences prefs = storage.getPrefs();
                    // The stored badge count goes up by one per push: a saved 4 becomes 5, which
                    // is written back and passed to the badge update.
                    notificationCount = prefs.getInt("badge_count",0);
                    notificationCount++;
                    final int badgeCount = notificationCount;
                    storage.putInt(notificationCount,"badge_count");

                    // The old receive time is removed and then rewritten with TimeUtils.now(), so
                    // the key always holds the latest arrival.
                    if (storage.getPrefs().contains("nvLastPushRecTime")) {
                        storage.remove("nvLastPushRecTime");
                    }

                    storage.putString("nvLastPushRecTime", TimeUtils.now());
                    try {
                        // Clears the cached notification file on every arrival; a failure to
                        // delete is logged and does not stop the push.
                        pushFileStorage.deleteFile("nv_push_notifications.txt");
                    } catch (Exception ex) {
                        LogDispatcher.log(1, "NV-PWM", "Error4 = " + ex, Toast.LENGTH_SHORT);
                    }

                    // doWork runs on a WorkManager background thread, so the badge update is
                    // queued on the main looper and runs after this method has moved on;
                    // badgeCount is final so the Runnable can capture it.
                    Handler mainHandler = new Handler(appContext.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                BadgeManager.updateBadgeCount(appContext, badgeCount);
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error5 = ", e), Toast.LENGTH_SHORT);
                            }

                        }
                    });

                    try {
                        // Only a present, non-empty "stats_url" replaces statsUrl; an empty value
                        // keeps the default reporting path in reportViewEvent.
                        if (payloadIntent.getExtras().containsKey("stats_url")) {

                            String statsUrl2 = payloadIntent.getExtras().getString("stats_url");
                            if ((statsUrl2 != null) && !statsUrl2.isEmpty()) {
                                statsUrl = statsUrl2;
                            }
                        }
                    } catch (Exception ex) {
                        LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error6 = "+ex, Toast.LENGTH_SHORT);
                    }

                    // Display, the viewed mark and the view report all need a non-silent push with
                    // a non-empty id; a silent push still changed the badge, timestamps and cache
                    // file above.
                    if (isSilentFlag == 0 && notificationId != null && !notificationId.isEmpty()) {

                        ViewedPushTracker tracker = new ViewedPushTracker(appContext);
                        tracker.markViewed(notificationId);

                        String actionParams = null;
                        try {
                            // Read here once and passed to the rich and carousel helpers; a
                            // missing key leaves it null.
                            actionParams = payloadIntent.getExtras().getString("actionParams");
                        }catch (Exception ex){
                            LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error8 = "+ex, Toast.LENGTH_SHORT);
                        }

                        // Type codes are compared as exact strings; a code not listed below
                        // matches no case, shows nothing, and still reaches the view report.
                        if (actionType != null) {

                            switch (actionType){

                                case "1": {
                                    showStandardNotification(appContext, payloadIntent, null,notificationId);
                                    break;
                                }

                                // Type "2" needs a non-empty url field to take the big-picture
                                // path; without one it falls back to the standard notification.
                                case "2": {
                                    if (actionLink != null && !actionLink.isEmpty()) {
                                        showRichNotification(appContext, payloadIntent, notificationId, campaignId, actionParams);
                                    }
                                    else {
                                        showStandardNotification(appContext, payloadIntent, null,notificationId);
                                    }
                                    break;
                                }

                                case "4": {
                                    // Type "4" produces only this log line and no notification,
                                    // but the view event below is still sent.
                                    LogDispatcher.logWithContext(appContext, Log.VERBOSE, "NV-PWM", "PushGCM-Message: Modal Push currently not available..", Toast.LENGTH_LONG);
                                    break;
                                }

                                case "5": {
                                    // One GifPushNotifier is kept in a static field for the
                                    // process and reused; its static context is refreshed on every
                                    // push before start2 runs.
                                    if (GifPushNotifier.instance == null) {
                                        GifPushNotifier.instance = new GifPushNotifier();
                                    }
                                    GifPushNotifier.appContext = appContext;
                                    GifPushNotifier.instance.start2(payloadIntent,pushPayload);
                                    break;
                                }

                                case "3": {
                                    // Types "3" and "6" share one handler, which receives the type
                                    // string and forwards it to the download step.
                                    handleCarouselPush(appContext, payloadIntent, actionType);
                                    break;
                                }

                                case "6": {
                                    handleCarouselPush(appContext, payloadIntent, actionType);
                                    break;
                                }

                                case "7": {
                                    new WebLinkOpener(appContext).open(payloadIntent);
                                    break;
                                }

                                case "8": {
                                    new RichPushNotifier(appContext, payloadIntent).processPushData();
                                    break;
                                }

                                case "11": {
                                    // Type "11" builds the ongoing sticky layout; the downloads it
                                    // starts finish after doWork returns, and the layout is posted
                                    // from StickyIconsTask.onPostExecute.
                                    downloadImages();
                                    break;
                                }

                                case "13": {
                                    new TimerPushNotifier(appContext).showTimerNotification(payloadIntent);
                                    break;
                                }
                            }

                        }else {
                            // A payload with no type at all is shown as a standard notification.
                            showStandardNotification(appContext, payloadIntent, null,notificationId);
                        }

                        // Sent right after dispatch, before any background image download has
                        // finished or a notification from those paths is posted.
                        reportViewEvent(appContext, notificationId, campaignId);
                    }
                }
                else {
                    // Logs that loadFromExtras rejected the payload; nothing is shown and success
                    // is still returned.
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error9 = Error in Parsing payload ", Toast.LENGTH_SHORT);
                }
            }
            // Success is reported even though AsyncTask downloads may still be running, so
            // WorkManager treats the work as done at this point.
            return Result.success();
        }catch (Exception ex) {
            // Only exceptions that escape the inner try blocks land here; those inside helpers are
            // logged and swallowed, so most display errors still yield success.
            return Result.failure();
        }
    }

    /**
     * Prepares a carousel push. It resolves the notification id, clears old per-id image files,
     * puts an icon into slot 0 of the shared bitmap array and starts the image download. It shows
     * a standard notification only when the carousel list is missing, empty or not parseable;
     * later download failures are handled in the callback of downloadCarouselImages.
     */
    public final void handleCarouselPush(Context context, Intent intent, String carouselType) {

        String carouselJsonList;
        String actionParams = null, sid = null;

        Bitmap[] bitmaporiImages = new Bitmap[9999];
        // The "nid" extra replaces the id copied from pushPayload, and both file names below and
        // every later notify use the replaced value.
        if(intent.hasExtra("nid")){
            notificationId = intent.getStringExtra("nid");
        }
        // File names embed the id, so "nid" 42 gives crousel_file_custom_42.txt and
        // crousel_file_icon_42.txt, keeping carousels with different ids apart.
        String customFileName = "crousel_file_custom_" + notificationId + ".txt";
        String iconFileName = "crousel_file_icon_" + notificationId + ".txt";
        boolean displayStandard = true;
        try {
            // Removes files left by an earlier push with the same id before new images are saved
            // under those names.
            pushFileStorage.deleteFile(customFileName);
            pushFileStorage.deleteFile(iconFileName);
        } catch (Exception ex) {
            LogDispatcher.logWithContext(context, 1, "NV-PWM", MessageBuilder.build("Error15 = ", ex), Toast.LENGTH_SHORT);
        }

        Boolean loadAppIcon = false;
        if(intent.hasExtra("icon")){
            String iconUrl = intent.getExtras().getString("icon");
            int iconDrawable = context.getResources().getIdentifier(iconUrl, "drawable", context.getPackageName());
            if(iconUrl != null && !iconUrl.isEmpty()){
                // A URL ending in .jpg, .jpeg or .png is fetched asynchronously; the suffix test
                // is case-sensitive, so ".PNG" falls through to the drawable-name lookup instead.
                if (iconUrl.endsWith(".jpg") || iconUrl.endsWith(".jpeg") || iconUrl.endsWith(".png")) {
                    new ImageLoadTask(new ItemData(this, context, bitmaporiImages)).execute(iconUrl);
                } else {
                    // getIdentifier returns 0 when no drawable has that name, which leads to the
                    // app-icon fallback below.
                    if(iconDrawable  != 0){
                        bitmaporiImages[0] = BitmapFactory.decodeResource(context.getResources(), iconDrawable);
                    }else {
                        LogDispatcher.logWithContextAndData(context, Log.VERBOSE, "NV-PWM", "Value in Crousel-\"icon\" key is not URL or Drawable. So AppIcon is displayed.", Toast.LENGTH_SHORT,debugPayload);
                        loadAppIcon = true;
                    }
                }
            }else {
                LogDispatcher.logWithContextAndData(context, Log.VERBOSE, "NV-PWM", "Crousel-\"icon\" key is Null/Empty. So AppIcon is displayed.", Toast.LENGTH_SHORT,debugPayload);
                loadAppIcon = true;
            }
        }else {
            LogDispatcher.logWithContextAndData(context, Log.VERBOSE, "NV-PWM", "Crousel-\"icon\" key is not found in Payload. So AppIcon is displayed.", Toast.LENGTH_SHORT,debugPayload);
            loadAppIcon = true;
        }
        // Slot 0 of the shared array is kept for the icon in every branch; when loadAppIcon is
        // set, the icon is the bitmap copied from pushPayload in doWork.
        if(loadAppIcon  == true){
            try {
                bitmaporiImages[0] = appIconBitmap;
            }catch (Exception ex){
                LogDispatcher.logWithContext(context, 1, "NV-PWM", MessageBuilder.build("Error17 = ", ex), Toast.LENGTH_SHORT);
            }
        }

        try {
            actionParams = intent.getExtras().getString("actionParams");
        }catch (Exception ex){
            LogDispatcher.logWithContext(context, 1, "NV-PWM", MessageBuilder.build("Error18 = ", ex), Toast.LENGTH_SHORT);
        }

        try {
            sid = intent.getExtras().getString("sid");
        }catch (Exception ex){
            LogDispatcher.logWithContext(context, 1, "NV-PWM", MessageBuilder.build("Error19 = ", ex), Toast.LENGTH_SHORT);
        }

        // The carousel must arrive as a JSON-encoded string; a real JSON array was turned into
        // placeholder text by jsonToBundle, fails to parse here and leads to a standard
        // notification.
        carouselJsonList = intent.getExtras().getString("crousel");
        if(carouselJsonList != null && !carouselJsonList.isEmpty()){

            try {
                JSONArray carouselArray = new JSONArray(carouselJsonList);
                if(carouselArray.length() > 0) {
                    // Once the download has started, the standard fallback here is turned off; any
                    // later failure shows the standard notification from inside the download
                    // callback instead.
                    downloadCarouselImages(carouselArray, customFileName, sid, actionParams, intent, bitmaporiImages, iconFileName, carouselType);
                    displayStandard = false;
                }else {
                    LogDispatcher.logWithContextAndData(context, Log.VERBOSE, "NV-PWM", "Crousel key is not having array. So, displayed as Standard.", Toast.LENGTH_SHORT,debugPayload);
                }
            }catch(JSONException ex){
                LogDispatcher.logWithContextAndData(context, 1, "NV-PWM", MessageBuilder.build("Error20 = ", ex),Toast.LENGTH_SHORT,debugPayload);
            }
        }else {
            LogDispatcher.logWithContextAndData(context, Log.VERBOSE, "NV-PWM", "Crousel key is Null/Empty. So, displayed as Standard.", Toast.LENGTH_SHORT,debugPayload);
        }
        if (displayStandard == true){
            showStandardNotification(appContext,intent,null,notificationId);
        }
    }

    /**
     * Starts a background download of every carousel image and, when it finishes, saves the
     * images, reads back the saved lists and picks the display by count: none gives standard, one
     * gives big picture, two or more give the carousel builder.
     */
    public final void downloadCarouselImages(final JSONArray carouselArray, final String customFileName, final String sid, final String actionParams, final Intent intent, final Bitmap[] bitmaporiImages, final String iconFileName, String carouselType) {

        try {
            CarouselImagesTask task = new CarouselImagesTask(new PushIntentService.CarouselDownloadCallback() {
                @Override
                public void onDownloaded(Bitmap[] bitmaps) {

                    // The callback runs on the main thread from onPostExecute; saving uses the
                    // downloaded bitmaps, the carousel JSON and the icon array, and a false result
                    // leads to the standard fallback.
                    boolean stored = pushFileStorage.saveCarouselImages(bitmaps, notificationId, carouselArray, customFileName, bitmaporiImages, iconFileName);
                    boolean showStandard = true;
                    if (stored) {
                        JSONArray crouselSavedImageArray = pushFileStorage.readJsonFile(1,appContext,customFileName);
                        JSONArray iconsImageArray = pushFileStorage.readJsonFile(1,appContext,iconFileName);
                        if (crouselSavedImageArray != null) {
                            LogDispatcher.logWithContext(appContext, Log.VERBOSE, "NV-PWM", new StringBuilder("crouselSavedImageArray = ").append(crouselSavedImageArray.length()).toString(), 2);

                            // The saved list, not the downloaded array, decides the display: 3
                            // requested images of which 1 was saved gives a big-picture
                            // notification.
                            if (crouselSavedImageArray.length() == 0) {
                                LogDispatcher.logWithContextAndData(appContext, Log.VERBOSE, "NV-PWM", "Crousel will be display as Standard, no image is found.", Toast.LENGTH_SHORT,debugPayload);
                            } else if (crouselSavedImageArray.length() == 1) {
                                try {
                                    LogDispatcher.logWithContextAndData(appContext, Log.VERBOSE, "NV-PWM", "Crousel will be display as Rich, only 1 image is downloaded.", Toast.LENGTH_SHORT,debugPayload);
                                    // The saved image name goes in as "bigImgBitmap" so
                                    // showRichNotification loads the file from storage instead of
                                    // downloading again.
                                    intent.putExtra("bigImgBitmap", crouselSavedImageArray.getJSONObject(0).getString("imageName"));
                                    showRichNotification(appContext, intent, notificationId, sid, actionParams);
                                    showStandard = false;
                                }catch (JSONException ex){
                                    LogDispatcher.logWithContextAndData(appContext, 1, "NV-PWM", MessageBuilder.build("Error21 = ", ex), Toast.LENGTH_SHORT,debugPayload);
                                }
                            } else if (crouselSavedImageArray.length() > 1) {
                                showStandard = false;
                                // With two or more saved images the CarouselNotificationBuilder is
                                // constructed with the intent, both saved lists and the payload,
                                // and the standard fallback stays off.
                                new CarouselNotificationBuilder(appContext, intent, crouselSavedImageArray,actionParams,iconsImageArray,pushPayload);
                            }
                        }else {
                            LogDispatcher.logWithContextAndData(appContext, Log.VERBOSE, "NV-PWM", "Crousel will be display as Standard, no image is found..", Toast.LENGTH_SHORT,debugPayload);
                        }
                    }else {
                        LogDispatcher.logWithContextAndData(appContext, Log.VERBOSE, "NV-PWM", "Crousel will be display as Standard, no image is found...", Toast.LENGTH_SHORT,debugPayload);
                    }
                    if (showStandard == true) {
                        showStandardNotification(appContext, intent, null,notificationId);
                    }
                }
            }, carouselArray.length(), appContext);
            // THREAD_POOL_EXECUTOR lets this download run alongside other AsyncTasks instead of
            // waiting behind them in the default serial queue.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, carouselArray);

        }catch (Exception ex){
            LogDispatcher.logWithContext(appContext, Log.VERBOSE, "NV-PWM", MessageBuilder.build("Error22 = ", ex), Toast.LENGTH_SHORT);
        }

    }

    @SuppressLint("StaticFieldLeak")
    public final class CarouselImagesTask extends AsyncTask<JSONArray, Void, Bitmap[]> {
        public Bitmap[] bitmaps;
        public PushIntentService.CarouselDownloadCallback callback;
        public int count;
        public Context context;

        public CarouselImagesTask(PushIntentService.CarouselDownloadCallback callback, int count, Context context) {
            this.callback = callback;
            this.count = count;
            this.context = context;
        }

        @Override
        protected Bitmap[] doInBackground(JSONArray... params) {
            // The array length is the count given at construction, so position j always holds the
            // image for carousel entry j, or null when it was not fetched.
            bitmaps = new Bitmap[count];
            try {
                JSONArray crouselArray = params[0];
                if(crouselArray.length() > 0) {

                    for (int j = 0; j < crouselArray.length(); j++) {

                        JSONObject mainObject = crouselArray.getJSONObject(j);
                        try {
                            // Each entry's URL is read from key "d"; an entry without it logs a
                            // JSONException and the loop moves to the next entry.
                            String bigPictureUrl = mainObject.getString("d");
                            if (bigPictureUrl != null && !bigPictureUrl.isEmpty()) {
                                InputStream input = new URL(bigPictureUrl).openStream();
                                // An IOException from any entry leaves the loop through the outer
                                // catch, so later entries stay null and the partly filled array is
                                // still returned.
                                bitmaps[j] = BitmapFactory.decodeStream(input);
                                input.close();
                            }
                        } catch (JSONException ex) {
                            LogDispatcher.logWithContextAndData(context, 1, "NV-PWM", "Error23 = "+ex, Toast.LENGTH_SHORT,debugPayload);
                        }
                    }
                }
            }catch (Exception ex){
                LogDispatcher.logWithContextAndData(context, 1, "NV-PWM", MessageBuilder.build("Error24 = ",ex),Toast.LENGTH_SHORT,debugPayload);
            }

            return bitmaps;
        }

        @Override
        protected void onPostExecute(Bitmap[] bitmaps) {
            LogDispatcher.logWithContext(context, Log.VERBOSE, "NV-PWM", "Crousel Images downloaded..", 2);
            callback.onDownloaded(bitmaps);
        }
    }

    /**
     * Builds and posts a text notification from the fields doWork filled, or a big-picture one
     * when richNotificationData is given. Every failure inside is caught and logged, so a bad id
     * or missing field means nothing is posted.
     */
    public final void showStandardNotification(Context context, Intent gcmDataCarouselIntent, NotificationCompat.BigPictureStyle richNotificationData,String notiID) {

        try {
            // The current time cut to an int, passed to PushWorkIconTask along with the id.
            int requestID = (int) System.currentTimeMillis();
            LogDispatcher.logWithContext(context, Log.VERBOSE, "NV-PWM", "Going for Standard Push", Toast.LENGTH_LONG);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = ButtonStyler.createBuilder(context, channelId, "");
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setLargeIcon(appIconBitmap);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            // BigTextStyle lets long messages expand; a non-null richNotificationData replaces
            // this style further down.
            notificationBuilder.setStyle(bigTextStyle);

            notificationBuilder.setAutoCancel(true);
            int notificationPriority = Notification.PRIORITY_HIGH;
            notificationBuilder.setPriority(notificationPriority);
            notificationBuilder.setOnlyAlertOnce(true);

            if (subText != null && !subText.isEmpty()) {
                notificationBuilder.setSubText(subText);
            }
            Boolean loadAppIcon = false;
            // The small icon comes from a drawable named by the nv_monoImageName string resource;
            // when the string or the drawable is missing, the sm_push_logo drawable is tried, and
            // if that is missing too no small icon is set in this method.
            int monoImageResourceId = context.getResources().getIdentifier("nv_monoImageName", "string", context.getPackageName());
            if(monoImageResourceId != 0){
                String monoImageName = context.getString(monoImageResourceId);
                int notificationIcon = context.getResources().getIdentifier(monoImageName, "drawable", context.getPackageName());
                if(notificationIcon != 0){
                    notificationBuilder.setSmallIcon(notificationIcon);
                }else {
                    loadAppIcon = true;
                }
            }else {
                loadAppIcon = true;
            }
            if(loadAppIcon == true){
                int logoIconNotification = context.getResources().getIdentifier("sm_push_logo", "drawable", context.getPackageName());
                if(logoIconNotification != 0){
                    notificationBuilder.setSmallIcon(logoIconNotification);
                }
            }

            // Accent colour comes from the push_small_icon_background colour resource when it
            // exists and can be read; otherwise the fixed fallback colour is used.
            int colorDrawableResourceId = context.getResources().getIdentifier("push_small_icon_background", "color", context.getPackageName());
            if (colorDrawableResourceId != 0) {
                try {
                    int colorId = context.getResources().getColor(colorDrawableResourceId);
                    notificationBuilder.setColor(colorId);
                } catch (Exception ex) {
                    notificationBuilder.setColor(Color.parseColor("#a03844"));
                }
            } else {
                notificationBuilder.setColor(Color.parseColor("#a03844"));
            }

            //fetch extras from payload
            ButtonStyler.applyExtras(context, notificationBuilder, gcmDataCarouselIntent.getExtras());
            // Sound is chosen from largeIconName, which doWork filled from pushPayload.sound.
            notificationBuilder.setSound(ButtonStyler.getSoundUri(context, largeIconName));
            notification = notificationBuilder.build();

            // The tap action and the two button actions come from pushPayload with keys "default",
            // "button1" and "button2".
            PendingIntent contentPendingIntent = pushPayload.buildPendingIntent("default", true);
            notificationBuilder.setContentIntent(contentPendingIntent);

            // A button is added only when both its label and its action are non-empty; both must
            // be non-null, because a null here throws and the outer catch logs it and nothing is
            // posted.
            if (button1Label.equals("") == false && button1Action.equals("") == false) {
                PendingIntent button1PendingIntent = pushPayload.buildPendingIntent("button1", true);
                notificationBuilder.addAction(0, button1Label, button1PendingIntent);
            }
            if (button2Label.equals("") == false && button2Action.equals("") == false) {
                PendingIntent button2PendingIntent = pushPayload.buildPendingIntent("button2", true);
                notificationBuilder.addAction(0, button2Label, button2PendingIntent);
            }

            if (richNotificationData != null) {
                notificationBuilder.setStyle(richNotificationData);
            }
            // Built again here because the content intent, buttons and style were set after the
            // earlier build; only this result is posted.
            notification = notificationBuilder.build();

            // With a non-empty tag, the tag and numeric id together identify the notification; an
            // id that is not a decimal integer throws and the outer catch logs it.
            if (this.notificationTag != null && !notificationTag.equals("") && !notificationTag.isEmpty()) {
                notificationManager.notify(notificationTag, Integer.parseInt(notiID), notification);
            }
            else {
                notificationManager.notify(Integer.parseInt(notiID), notification);
            }

            try {
                // PushWorkIconTask is queued on the main thread with the request code and id after
                // the notification is posted.
                Handler mainHandler = new Handler(context.getMainLooper());
                mainHandler.post(new PushWorkIconTask(this,context,requestID,notiID));
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 1, "NV-PWM", "Error10 = " + e, Toast.LENGTH_SHORT);
            }
        }catch (Exception ex){
            LogDispatcher.logWithContext(context, 1, "NV-PWM", MessageBuilder.build("Error11 = ",ex),Toast.LENGTH_SHORT);
        }

    }


    /**
     * Shows a big-picture notification. An image saved by the carousel path is loaded from storage
     * at once; otherwise the "bigUrl" extra is downloaded in the background and the notification
     * is posted when that finishes. It always ends in showStandardNotification, either with the
     * picture style or as a fallback.
     */
    public final void showRichNotification(Context context, Intent gcmDataIntent, String notiID, String sid, String actionParams) {

        String message = gcmDataIntent.getStringExtra("message");
        gcmDataIntent.getStringExtra("summary");

        NotificationCompat.BigPictureStyle richNotificationData = new NotificationCompat.BigPictureStyle();
        if (message != null && !message.isEmpty()) {
            // The message becomes the summary under the expanded picture; an empty or missing
            // message leaves the summary unset.
            richNotificationData.setSummaryText("" + message);
        }

        if (gcmDataIntent.hasExtra("bigImgBitmap")) {
            String fileBitmap = gcmDataIntent.getStringExtra("bigImgBitmap");
            // The file name set by the carousel callback is loaded from the CrouselFolder
            // directory.
            richNotificationData.bigPicture(pushFileStorage.loadBitmap(fileBitmap, "CrouselFolder"));
            showStandardNotification(context, gcmDataIntent, richNotificationData,notiID);
        }
        else {
            String bigUrl = gcmDataIntent.getStringExtra("bigUrl");
            // The download finishes after this method returns; RichImageTask.onPostExecute then
            // posts with or without the picture.
            RichImageTask task = new RichImageTask(richNotificationData, context, gcmDataIntent, notiID, sid, actionParams);
            task.execute(bigUrl);
        }
    }

    /**
     * Starts the two sticky-layout downloads. Both use execute, which runs AsyncTasks one after
     * another in the order submitted, so the logo is fetched before the icons and logoBitmap is
     * set by the time StickyIconsTask.onPostExecute builds the layout.
     */
    public final void downloadImages() {

        // The logo URL is pushPayload.bigImageUrl; an empty or missing value skips the logo and
        // the layout is built without it.
        String logoUrl = pushPayload.bigImageUrl;
        if (logoUrl != null && logoUrl.equals("") == false) {
            new LogoDownloadTask(logoUrl).execute();
        }
        iconUrls = pushPayload.imageUrls;
        if (iconUrls != null && iconUrls.size() > 0) {
            // With no icon URLs only an error is logged and no sticky notification is posted,
            // since StickyIconsTask is what posts it.
            new StickyIconsTask(iconUrls).execute();
        } else {
            LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error25 = Error in icons List", Toast.LENGTH_SHORT);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class LargeIconTask extends AsyncTask<String, Void, Bitmap> {

        public Bitmap bitmap = null;
        public NotificationCompat.Builder builder;
        public NotificationManager manager;

        public LargeIconTask(NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager) {

            this.builder = notificationBuilder;
            this.manager = notificationManager;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            try {
                // Any failure, including a bad URL, is logged and leaves bitmap null, which
                // onPostExecute treats as the fallback case.
                InputStream input = new URL(strings[0]).openStream();
                bitmap = BitmapFactory.decodeStream(input);
            }catch (Exception ex){
                LogDispatcher.logWithContextAndData(appContext, 1, "NV-PWM", MessageBuilder.build("Error12 = ", ex), 2,debugPayload);
            }
            return bitmap;

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            try {
                if (bitmap == null) {
                    builder.setLargeIcon(appIconBitmap);
                } else {
                    builder.setLargeIcon(bitmap);
                }
                notification = builder.build();
                // Uses the same tag and id rules as showStandardNotification, so the repost
                // replaces the notification already shown.
                if (notificationTag != null && !notificationTag.equals("") && !notificationTag.isEmpty()) {
                    manager.notify(notificationTag, Integer.parseInt(notificationId), notification);
                }
                else {
                    manager.notify(Integer.parseInt(notificationId), notification);
                }
            } catch (Exception ex) {
                LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error13 = ",ex),Toast.LENGTH_SHORT);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class RichImageTask extends AsyncTask<String, Void, Bitmap> {

        public NotificationCompat.BigPictureStyle _style;
        public Context _context;
        public Intent _intent;
        public String _notificationId;

        public RichImageTask(NotificationCompat.BigPictureStyle richNotificationData, Context context, Intent intent, String notificationId, String campaignId, String actionParams) {
            _style = richNotificationData;
            _context = context;
            _intent = intent;
            _notificationId = notificationId;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // Only IOException is caught, which covers a failed connection or read; the bitmap
                // stays null when decoding yields nothing.
                InputStream input = new java.net.URL(params[0]).openStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
                LogDispatcher.logWithContextAndData(_context, 1, "NV-PWM", "Error14 = " + e, Toast.LENGTH_SHORT,debugPayload);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap falls back to a plain standard notification, so a failed image never
            // stops the push from being shown.
            if (bitmap != null) {
                _style.bigPicture(bitmap);
                showStandardNotification(_context, _intent, _style,_notificationId);
            }
            else {
                LogDispatcher.logWithContextAndData(_context, Log.VERBOSE, "NV-PWM", "RichImage is not downloaded. So, displayed as Standard.",Toast.LENGTH_SHORT,debugPayload);
                showStandardNotification(_context, _intent, null,_notificationId);
            }

        }
    }

    /**
     * Sends a "views" stats event for the notification and campaign ids. A statsUrl that is
     * missing, empty or the literal text "null" uses the constructor without an address.
     */
    public final void reportViewEvent(Context context, String notificationId, String campaignId) {

        if (statsUrl != null && !statsUrl.isEmpty() && statsUrl.equals("null") == false) {
            new StatsSender2(context, notificationId, campaignId, "views", "", "", statsUrl).sendStats();
        }
        else {
            new StatsSender2(context, notificationId, campaignId, "views", "", "").sendStats();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class LogoDownloadTask extends AsyncTask<Void, Integer, Bitmap> {

        public HttpURLConnection urlConnection = null;
        public String url;

        public LogoDownloadTask(String url1) {

            url = url1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(Void... integers) {

            try {
                Context context = appContext;
                String urlString = url;
                URL url = null;
                try {
                    url = new URL(urlString);
                } catch (MalformedURLException ex1) {
                    LogDispatcher.log(1, "NV-U", "Error11 = " + ex1, Toast.LENGTH_SHORT);
                    return logoBitmap;
                }
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.connect();
                InputStream input = urlConnection.getInputStream();

                BufferedInputStream bufferedInputStream = new BufferedInputStream(input);
                // The extension is everything from the last dot: ".../logo.png" gives ".png",
                // which later decides whether the logo is tinted.
                logoExtension = urlString.substring(urlString.lastIndexOf("."));
                logoBitmap = BitmapFactory.decodeStream(bufferedInputStream);
                bufferedInputStream.close();
            } catch (IOException ex) {
                LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error26 = " + ex, Toast.LENGTH_SHORT);
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // Returns the shared field, so a failed read returns null unless a bitmap was set
            // earlier.
            return logoBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class StickyIconsTask extends AsyncTask<Void, Integer, ArrayList> {

        public int count;
        public HttpURLConnection urlConnection = null;
        public ArrayList url;

        public StickyIconsTask(ArrayList url1) {
            url = url1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LogDispatcher.log(Log.INFO, "NV-PWM", "Please wait while Download images from Url",Toast.LENGTH_SHORT);
            // count is taken on the main thread before the download starts, so the loop covers the
            // list as it was at that moment.
            count = url.size();
        }

        @Override
        protected ArrayList doInBackground(final Void... integers) {

            iconBitmaps = new ArrayList();
            for (int i = 0; i < count; i++) {
                final String url1 = url.get(i).toString();
                // "noImage" entries are skipped without a download and leave their icon field
                // null, which hides that slot later.
                if (!url1.equals("noImage")) {
                    try {
                        Context context = appContext;
                        String urlString = url1;
                        URL url = null;
                        try {
                            url = new URL(urlString);
                        } catch (MalformedURLException ex1) {
                            LogDispatcher.log(1, "NV-U", "Error11 = " + ex1, Toast.LENGTH_SHORT);
                            // A malformed URL skips only this entry; the loop continues with the
                            // next one.
                            continue;
                        }
                        urlConnection = (HttpURLConnection) url.openConnection();

                        urlConnection.connect();
                        InputStream inputStream = urlConnection.getInputStream();

                        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                        Bitmap bm = BitmapFactory.decodeStream(bufferedInputStream);
                        bufferedInputStream.close();
                        String extension = url1.substring(url1.lastIndexOf("."));
                        // Position in the URL list, not download order, picks the field: the third
                        // URL fills iconThreeBitmap even if the second was skipped. Entries after
                        // the fourth go only into iconBitmaps.
                        if (i == 0) {
                            iconOneBitmap = bm;
                            iconOneExtension = extension;
                        }
                        if (i == 1) {
                            iconTwoBitmap = bm;
                            iconTwoExtension = extension;
                        }
                        if (i == 2) {
                            iconThreeBitmap = bm;
                            iconThreeExtension = extension;
                        }
                        if (i == 3) {
                            iconFourBitmap = bm;
                            iconFourExtension = extension;
                        }
                        iconBitmaps.add(bm);
                    } catch (IOException ex) {
                        LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Error27 = " + ex, Toast.LENGTH_SHORT);
                    } finally {
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }
                }
            }
            return iconBitmaps;
        }

        @Override
        protected void onPostExecute(ArrayList arrayList) {
            super.onPostExecute(arrayList);
            LogDispatcher.log(Log.INFO, "NV-PWM", "Images Download From Server Successfully",Toast.LENGTH_SHORT);

            RemoteViews remoteView;
            String text1, text2, text3, text4;
            text1 = pushPayload.image1Title;
            text2 = pushPayload.image2Title;
            text3 = pushPayload.image3Title;
            text4 = pushPayload.image4Title;
            remoteView = new RemoteViews(appContext.getPackageName(), R.layout.nv_sticky_push_layout);

            // The main push area of the layout is hidden, so only the logo, icon slots and close
            // button show.
            remoteView.setViewVisibility(R.id.mainPushLayout, View.GONE);

            if (logoBitmap != null) {
                try {
                    // Only ".png" or ".PNG" images are tinted, because tintBitmap keeps the alpha
                    // shape and replaces the colours; other formats are shown as downloaded.
                    if (logoExtension.equals(".png") || logoExtension.equals(".PNG")) {
                        Bitmap originalBitmap = logoBitmap;
                        remoteView.setImageViewBitmap(R.id.logoIcon, tintBitmap(getStickyLogoColor(), originalBitmap));
                    }
                    else {
                        remoteView.setImageViewBitmap(R.id.logoIcon, logoBitmap);
                    }
                }
                catch (Exception ex) {
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error28 = ",ex),Toast.LENGTH_SHORT);
                }
            }

            // A slot that has an image gets both the picture and a tap action built with keys
            // "image1" to "image4"; a null bitmap or extension throws and is logged, leaving the
            // slot's picture unset.
            if (!((String) iconUrls.get(0)).equals("noImage")) {
                try {
                    if (iconOneExtension.equals(".png") || iconOneExtension.equals(".PNG")) {
                        Bitmap originalBitmap = iconOneBitmap;
                        remoteView.setImageViewBitmap(R.id.iconOneI, tintBitmap(getStickyIconsColor(), originalBitmap));
                    }
                    else {
                        remoteView.setImageViewBitmap(R.id.iconOneI, iconOneBitmap);
                    }
                }
                catch (Exception ex){
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error29 = ",ex),Toast.LENGTH_SHORT);
                }
                try {
                    remoteView.setOnClickPendingIntent(R.id.layoutOne, pushPayload.buildPendingIntent("image1", false));
                }catch (Exception ex){
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error30 = ",ex),Toast.LENGTH_SHORT);
                }
            }
            else {
                LogDispatcher.logWithContext(appContext, 1, "NV-PWM", "Image url for Icon 1 is empty!!", Toast.LENGTH_SHORT);
            }
            if (!((String) iconUrls.get(1)).equals("noImage")) {
                try {
                    if (iconTwoExtension.equals(".png") || iconTwoExtension.equals(".PNG")) {
                        Bitmap originalBitmap = iconTwoBitmap;
                        remoteView.setImageViewBitmap(R.id.iconTwoI, tintBitmap(getStickyIconsColor(), originalBitmap));
                    }
                    else {
                        remoteView.setImageViewBitmap(R.id.iconTwoI, iconTwoBitmap);
                    }
                }
                catch (Exception ex){
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error31 = ",ex),Toast.LENGTH_SHORT);
                }
                try {
                    remoteView.setOnClickPendingIntent(R.id.layoutTwo, pushPayload.buildPendingIntent("image2", false));
                }catch (Exception ex){
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error32 = ",ex),Toast.LENGTH_SHORT);
                }
            }
            if (!((String) iconUrls.get(2)).equals("noImage")) {
                try {
                    if (iconThreeExtension.equals(".png") || iconThreeExtension.equals(".PNG")) {
                        Bitmap originalBitmap = iconThreeBitmap;
                        remoteView.setImageViewBitmap(R.id.iconThreeI, tintBitmap(getStickyIconsColor(), originalBitmap));
                    }
                    else {
                        remoteView.setImageViewBitmap(R.id.iconThreeI, iconThreeBitmap);
                    }
                }
                catch (Exception ex){
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error33 = ",ex),Toast.LENGTH_SHORT);
                }
                try {
                    remoteView.setOnClickPendingIntent(R.id.layoutThree, pushPayload.buildPendingIntent("image3", false));
                }catch (Exception ex){
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error34 = ",ex),Toast.LENGTH_SHORT);
                }
            }
            if (!((String) iconUrls.get(3)).equals("noImage")) {
                try {
                    if (iconFourExtension.equals(".png") || iconFourExtension.equals(".PNG")) {
                        Bitmap originalBitmap = iconFourBitmap;
                        remoteView.setImageViewBitmap(R.id.iconFourI, tintBitmap(getStickyIconsColor(), originalBitmap));
                    }
                    else {
                        remoteView.setImageViewBitmap(R.id.iconFourI, iconFourBitmap);
                    }
                }
                catch (Exception ex){
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error35 = ",ex),Toast.LENGTH_SHORT);
                }
                try {
                    remoteView.setOnClickPendingIntent(R.id.layoutFour, pushPayload.buildPendingIntent("image4", false));
                }catch (Exception ex){
                    LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error36 = ",ex),Toast.LENGTH_SHORT);
                }
            }

            try {
                // A missing isIconTextVisible resource means show the labels; any value of 0 or
                // below hides all four.
                int resourceId = appContext.getResources().getIdentifier("isIconTextVisible", "integer", appContext.getPackageName());
                if(resourceId != 0) {
                    iconTextVisibility = appContext.getResources().getInteger(resourceId);
                }else {
                    iconTextVisibility = 1;
                }
            }catch (Exception ex){
                LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error37 = ",ex),Toast.LENGTH_SHORT);
            }
            if(iconTextVisibility == 1 || iconTextVisibility > 0) {
                remoteView.setTextViewText(R.id.tv1, text1);
                remoteView.setTextViewTextSize(R.id.tv1, TypedValue.COMPLEX_UNIT_SP, getStickyTextSize());
                remoteView.setTextColor(R.id.tv1, getStickyTextColor());

                remoteView.setTextViewText(R.id.tv2, text2);
                remoteView.setTextViewTextSize(R.id.tv2, TypedValue.COMPLEX_UNIT_SP, getStickyTextSize());
                remoteView.setTextColor(R.id.tv2, getStickyTextColor());

                remoteView.setTextViewText(R.id.tv3, text3);
                remoteView.setTextViewTextSize(R.id.tv3, TypedValue.COMPLEX_UNIT_SP, getStickyTextSize());
                remoteView.setTextColor(R.id.tv3, getStickyTextColor());

                remoteView.setTextViewText(R.id.tv4, text4);
                remoteView.setTextViewTextSize(R.id.tv4, TypedValue.COMPLEX_UNIT_SP, getStickyTextSize());
                remoteView.setTextColor(R.id.tv4, getStickyTextColor());
            }else {
                remoteView.setViewVisibility(R.id.tv1,View.GONE);
                remoteView.setViewVisibility(R.id.tv2,View.GONE);
                remoteView.setViewVisibility(R.id.tv3,View.GONE);
                remoteView.setViewVisibility(R.id.tv4,View.GONE);

            }

            // Even when labels are shown, an empty title hides its own label; a null title would
            // throw here, since this part has no catch.
            if (text1.equals("")) {
                remoteView.setViewVisibility(R.id.tv1, View.GONE);
            }
            if (text2.equals("")) {
                remoteView.setViewVisibility(R.id.tv2, View.GONE);
            }
            if (text3.equals("")) {
                remoteView.setViewVisibility(R.id.tv3, View.GONE);
            }
            if (text4.equals("")) {
                remoteView.setViewVisibility(R.id.tv4, View.GONE);
            }
            try {
                int resourcesId = appContext.getResources().getIdentifier("isLineVisibleAfterIcon", "integer", appContext.getPackageName());
                if(resourcesId != 0) {
                    int lineVisibilityID = appContext.getResources().getInteger(resourcesId);
                }
            }catch (Exception ex){
                LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error38 = ",ex),Toast.LENGTH_SHORT);
            }

            String iconOneText,iconTwoText,iconThreeText,iconFourText;
            iconOneText = pushPayload.image1Value;
            iconTwoText = pushPayload.image2Value;
            iconThreeText = pushPayload.image3Value;
            iconFourText = pushPayload.image4Value;

            // A slot stays visible only when its icon downloaded and its value is non-empty; for
            // example, icon two downloaded but image2Value empty hides layoutTwo.
            if (iconOneBitmap == null) {
                remoteView.setViewVisibility(R.id.layoutOne, View.GONE);
            }
            else {
                if (iconOneText.equals("")) {
                    remoteView.setViewVisibility(R.id.layoutOne, View.GONE);
                }
            }

            if(iconTwoBitmap == null){
                remoteView.setViewVisibility(R.id.layoutTwo,View.GONE);
            }else {
                if(iconTwoText.equals("")) {
                    remoteView.setViewVisibility(R.id.layoutTwo,View.GONE);
                }
            }
            if(iconThreeBitmap == null) {
                remoteView.setViewVisibility(R.id.layoutThree,View.GONE);
            }else {
                if(iconThreeText.equals("")) {
                    remoteView.setViewVisibility(R.id.layoutThree,View.GONE);
                }
            }
            if(iconFourBitmap == null) {
                remoteView.setViewVisibility(R.id.layoutFour,View.GONE);
            }else {
                if(iconFourText.equals("")) {
                    remoteView.setViewVisibility(R.id.layoutFour,View.GONE);
                }
            }

            Resources res = appContext.getResources();
            // The close icon comes from a packaged drawable and is always tinted with the
            // configured close-button colour.
            Bitmap cross = ((BitmapDrawable) res.getDrawable(R.drawable.cross_nv_new)).getBitmap();

            try {
                remoteView.setImageViewBitmap(R.id.closeBtn,tintBitmap(getStickyCloseBtnColor(),cross));
            }catch (Exception ex){
                LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error39 = ",ex),Toast.LENGTH_SHORT);
            }
            // crossButton "0" hides the close area; any other value shows it, and a null value
            // throws since this part has no catch.
            if(pushPayload.crossButton.equals("0")){
                remoteView.setViewVisibility(R.id.layoutFive,View.GONE);
            }else {
                remoteView.setViewVisibility(R.id.layoutFive,View.VISIBLE);
            }

            notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            String channleId = "";
            try {
                channleId = pushPayload.channelId;
            }catch (Exception ex){
                LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error40 = ",ex),Toast.LENGTH_SHORT);
            }
            // The channel comes from the payload; if reading it fails the channel id stays empty.
            notificationBuilder = ButtonStyler.createBuilder(appContext, channleId,"");
            notificationBuilder.setSmallIcon(R.drawable.small);
            notificationBuilder.setCustomContentView(remoteView);
            // Ongoing and not auto-cancelling, so the notification stays until it is removed
            // through the close button or in code.
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setSound(notificationFactory.getSoundUri(appContext, largeIconName));
            notificationBuilder.setPriority(Notification.PRIORITY_LOW);
            notification = notificationBuilder.build();

            // Tapping the close area sends this Intent as a service request with request code 780
            // and an "id" extra of 780.
            Intent intent = new Intent(appContext, PushIntentService.StickyPushCloseReceiver.class);

            intent.putExtra("id", 780);

            remoteView.setOnClickPendingIntent(R.id.layoutFive, PendingIntent.getService(appContext, 780, intent,
                    PendingIntent.FLAG_IMMUTABLE) );
            // The fixed id 1123 with no tag means each new sticky push replaces the one already
            // shown.
            notificationManager.notify(1123, notification);

        }
    }

    /**
     * Reads the nvStickyCloseBtnColorFilter colour resource, using a fixed fallback when it is
     * missing; the result is stored in closeButtonColorFilter and returned.
     */
    public final Integer getStickyCloseBtnColor(){

        try {
            resourceId = 0;
            resourceId = appContext.getResources().getIdentifier("nvStickyCloseBtnColorFilter", "color", appContext.getPackageName());
            if(resourceId != 0) {
                closeButtonColorFilter = appContext.getResources().getColor(resourceId);
            }else {
                closeButtonColorFilter = Color.parseColor("#0000");
            }
        }catch (Exception ex){
            LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error44 = ",ex),Toast.LENGTH_SHORT);
        }
        return closeButtonColorFilter;
    }

    /**
     * Label colour from the nvStickyIconTextColor resource, or the fixed fallback colour when
     * absent; called once per label.
     */
    public final Integer getStickyTextColor(){

        try {
            resourceId = 0;
            resourceId = appContext.getResources().getIdentifier("nvStickyIconTextColor", "color", appContext.getPackageName());
            if(resourceId != 0) {
                iconTextColor = appContext.getResources().getColor(resourceId);
            }else {
                iconTextColor = Color.parseColor("#424242");
            }
        }catch (Exception ex){
            LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error45 = ",ex),Toast.LENGTH_SHORT);
        }
        return iconTextColor;
    }

    /**
     * Tint for PNG icons from the colour resource named nvStickyIconsColorFiler, spelled exactly
     * so; the fallback is used when it is absent.
     */
    public final Integer getStickyIconsColor(){

        try {
            resourceId = appContext.getResources().getIdentifier("nvStickyIconsColorFiler", "color", appContext.getPackageName());
            if(resourceId != 0) {
                iconsColorFilter = appContext.getResources().getColor(resourceId);
            }else {
                iconsColorFilter = Color.parseColor("#0000");
            }
        }catch (Exception ex){
            LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error41 = ",ex),Toast.LENGTH_SHORT);
        }
        return iconsColorFilter;
    }

    /**
     * Tint for a PNG logo from the nvStickyLogoColorFilter resource, or the fallback when absent.
     */
    public final Integer getStickyLogoColor(){

        try {
            resourceId = 0;
            resourceId = appContext.getResources().getIdentifier("nvStickyLogoColorFilter", "color", appContext.getPackageName());
            if(resourceId != 0) {
                logoColorFilter = appContext.getResources().getColor(resourceId);
            }else {
                logoColorFilter = Color.parseColor("#0000");
            }
        }catch (Exception ex){
            LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error43 = ",ex),Toast.LENGTH_SHORT);
        }
        return logoColorFilter;
    }

    /**
     * Label size in sp from the nvStickyIconsTextSize integer resource.
     */
    public final Integer getStickyTextSize(){

        try {
            resourceId = 0;
            resourceId = appContext.getResources().getIdentifier("nvStickyIconsTextSize", "integer", appContext.getPackageName());
            if(resourceId != 0) {
                iconTextSize = appContext.getResources().getInteger(resourceId);
                // Sizes outside 6 to 14 are reset to 10: a configured 20 becomes 10 while 12 is
                // kept, and a missing resource also gives 10.
                if(iconTextSize < 6 || iconTextSize > 14) {
                    iconTextSize = 10;
                }
            }else {
                iconTextSize = 10;
            }
        }catch (Exception ex){
            LogDispatcher.logWithContext(appContext, 1, "NV-PWM", MessageBuilder.build("Error42 = ",ex),Toast.LENGTH_SHORT);
        }
        return iconTextSize;
    }

    /**
     * Copies every key of a JSON object into a Bundle, keeping the type for text, numbers and
     * booleans and turning nested objects into nested Bundles. A JSONException stops the loop and
     * returns the keys copied so far.
     */
    public static Bundle jsonToBundle(JSONObject json) {

        Bundle bundle = new Bundle();
        try{
            Iterator iterator = json.keys();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = null;

                value = json.get(key);


                // The Java class name picks the Bundle method; org.json gives Integer for whole
                // numbers that fit in an int, Long for larger ones and Double for decimals, so 7
                // is stored with putInt.
                String type = value.getClass().getSimpleName();
                switch (type) {

                    case "String": {
                        String value2 = (String) value;
                        bundle.putString(key, value2);
                        break;
                    }
                    case "Integer": {
                        Integer value2 = (Integer) value;
                        bundle.putInt(key, value2);
                        break;
                    }
                    case "Long": {
                        Long value2 = (Long) value;
                        bundle.putLong(key, value2);
                        break;
                    }
                    case "Boolean": {
                        Boolean value2 = (Boolean) value;
                        bundle.putBoolean(key, value2);
                        break;
                    }
                    case "JSONObject": {
                        JSONObject value2 = (JSONObject) value;
                        // Recursion turns each nested object into a nested Bundle, so its keys are
                        // read with getBundle and not as text.
                        bundle.putBundle(key, jsonToBundle(value2));
                        break;
                    }
                    case "Float": {
                        Float value2 = (Float) value;
                        bundle.putFloat(key, value2);
                        break;
                    }
                    case "Double": {
                        Double value2 = (Double) value;
                        bundle.putDouble(key, value2);
                        break;
                    }
                    default: {
                        // Any other type, such as a JSONArray, is stored as the text of its class
                        // name, so its contents are lost and a later getString returns
                        // "JSONArray".
                        bundle.putString(key, value.getClass().getSimpleName());
                        break;
                    }

                }
            }
        }catch (JSONException e){
            LogDispatcher.logWithContext(WelmeTixSdk.appContext, 1, "NV-PWM", MessageBuilder.build("Error = ",e),Toast.LENGTH_SHORT);
        }
        return bundle;
    }

    /**
     * Returns a new bitmap that keeps the source's shape and transparency but paints all its
     * visible pixels in one colour.
     */
    public static Bitmap tintBitmap(int color, Bitmap originalBitmap) {
        // The copy has the same size as the source, so a 48x48 icon
        // comes back as 48x48.
        Bitmap bitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        // SRC_IN draws the filter colour only where the source pixels have alpha, so transparent
        // areas stay transparent and the icon outline is kept.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        p.setColorFilter(filter);

        Canvas canvas = new Canvas(bitmap);
        // Drawing at 0,0 onto a canvas of equal size covers the whole copy; the source bitmap is
        // not changed.
        canvas.drawBitmap(originalBitmap, 0, 0, p);

        return bitmap;
    }

}
