/*
 * Builds and animates an expandable notification from frame images listed in a push intent. start2
 * saves the intent, parses the frame URLs and an optional delay, and launches FrameLoadTask to
 * download the frames and an icon off the main thread. Its onPostExecute stores the icon in
 * preferences and passes the frames to saveFrames. saveFrames hex-encodes them into gif_file.txt,
 * and buildNotification then assembles the custom RemoteViews, posts frame 0 and starts
 * GifFrameAnimator. The notification, views, animation, tag, id and delay are static and shared
 * with GifFrameAnimator and ShowPlayButtonTask, and setup failures fall back to sendToPushService.
 */
package app.push;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.welmetix.welmetix.push.PushDismissListener;
import com.welmetix.welmetix.push.PushIntentService;

import java.io.BufferedInputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import app.device.ResourceHelper;
import app.device.SdkHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push2.BitmapHexCodec;
import app.text.MessageBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;


public final class GifPushNotifier {
    /**
     * These statics are written by start2 and buildNotification and read by GifFrameAnimator and
     * ShowPlayButtonTask on other threads, so only one animated notification is tracked at a time.
     */
    public static Context appContext;
    public static NotificationManager notificationManager;
    public static Notification notification;
    public static GifPushNotifier instance;
    public Bitmap iconBitmap;
    public String iconUrl = null;
    /**
     * Frame image URLs in payload order, filled by start2 and read by FrameLoadTask.
     */
    public ArrayList frameUrls;
    public JSONObject logData;
    public ButtonStyler pushHelper;
    public static RemoteViews remoteViews;
    public static AnimationDrawable frameAnimation;
    public Intent pushIntent;
    public PushPayload pushData;
    /**
     * Keeps GifFrameAnimator running while true; buildNotification sets it from the autoPlay
     * intent extra.
     */
    public static Boolean autoPlay = Boolean.valueOf(false);
    public static String notificationTag = "";
    /**
     * Notification id as text, parsed with Integer.parseInt on every post, so a non-numeric value
     * makes those posts throw.
     */
    public static String notificationIdText = "";
    public static int notificationIdValue;
    /**
     * Frame delay in milliseconds as text. start2 resets it to null and takes the last frame's "t"
     * value, and buildNotification clamps it.
     */
    public static String frameDelay = null;
    /**
     * Carousel array parsed by start2; saveFrames later overwrites its entries in place with
     * encoded bitmaps.
     */
    public JSONArray jsonArray;
    public SharedPreferences prefs;
    /**
     * Frame array that buildNotification uses when it does not read from the file.
     */
    public JSONArray jsonArray2;
    public SharedPreferences.Editor prefsEditor;

    // Encodes the downloaded frames as hex strings and stores them in gif_file.txt before showing the notification.
    public static void saveFrames(GifPushNotifier notifier, ArrayList framesList) {
        String gifData;

        try {
            notifier.jsonArray2 = new JSONArray();

            // Entry i becomes {"d": hex of bitmap i}, which is the same shape buildNotification
            // reads back with getString("d").
            for(int i = 0; i < framesList.size(); ++i) {
                JSONObject obj = new JSONObject();
                obj.put("d", BitmapHexCodec.bitmapToHex((Bitmap)framesList.get(i)));
                notifier.jsonArray.put(i, obj);
            }

            notifier.jsonArray2 = notifier.jsonArray;
            gifData = notifier.jsonArray2.toString();
        } catch (Exception e) {
            // An encoding failure abandons the animation and reposts the push as a plain
            // notification.
            LogDispatcher.logWithContextAndData(appContext, 1, "NV-GIS", MessageBuilder.build("Error8 = ", e), 0, notifier.logData);
            sendToPushService(appContext, notifier.pushIntent);
            return;
        }

        Boolean success = false;

        try {
            if (appContext != null) {
                // Written to the app's private files directory, replacing any earlier
                // gif_file.txt.
                OutputStreamWriter fileWriter = new OutputStreamWriter(appContext.openFileOutput("gif_file.txt", 0));
                try {
                    fileWriter.write(gifData);
                } finally {
                    fileWriter.close();
                }
                LogDispatcher.log(2, "NV-U", "File Written!!!!!!!!!!!!!", 0);
                success = true;
            }
        } catch (Exception e) {
            try {
                LogDispatcher.log(1, "NV-U", "Error1 = " + e, 0);
                success = false;
            } catch (Exception e2) {
                LogDispatcher.logWithContextAndData(appContext, 1, "NV-GIS", MessageBuilder.build("Error8 = ", e2), 0, notifier.logData);
                sendToPushService(appContext, notifier.pushIntent);
                return;
            }
        }

        try {
            if (success.equals(Boolean.valueOf(true))) {
                // The file is read back only as a check; the notification itself is built from the
                // in-memory array, with fromFile false.
                JSONArray frames = SdkHelper.readJsonFile(1, appContext, "gif_file.txt");
                if (frames != null) {
                    notifier.buildNotification(false);
                }
            } else {
                // A failed write is only logged, so neither a notification nor a fallback is
                // posted.
                LogDispatcher.logWithContext(appContext, 2, "NV-GIS", "File Not Written !!!", 0);
            }
        } catch (Exception e) {
            LogDispatcher.logWithContextAndData(appContext, 1, "NV-GIS", MessageBuilder.build("Error8 = ", e), 0, notifier.logData);
            sendToPushService(appContext, notifier.pushIntent);
        }

    }

    // Hands the push over to PushIntentService as a plain notification (type "1").
    public static void sendToPushService(Context context, Intent intent) {
        try {
            // A missing type extra throws here and is caught, so nothing is enqueued; an empty
            // type is skipped as well.
            if (!intent.getStringExtra("type").equals("")) {
                intent.putExtra("type", "1");
                PushIntentService.enqueue(context, intent);
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-GIS", MessageBuilder.build("Error18 = ", e), 0);
        }

    }

    /**
     * Assembles the custom big view, posts the notification showing frame 0 and starts the
     * animation. With fromFile true the frames come from gif_file.txt instead of jsonArray2. Text,
     * buttons and ids still come from pushData, so start2 must have set it on this instance.
     */
    public final void buildNotification(Boolean fromFile) {
        JSONArray gifFrames;
        Bitmap bmp;
        gifFrames = this.jsonArray2;
        if (fromFile.equals(Boolean.valueOf(true))) {
            gifFrames = SdkHelper.readJsonFile(10, appContext, "gif_file.txt");
        }

        if (gifFrames != null) {
            frameAnimation = new AnimationDrawable();

            // A frame that fails to decode is logged and skipped, so the animation can hold fewer
            // frames than the array. The 800 ms duration affects only the drawable; the
            // notification's pacing comes from frameDelay in GifFrameAnimator.
            for(int i = 0; i < gifFrames.length(); ++i) {
                try {
                    String hexData = gifFrames.getJSONObject(i).getString("d");
                    bmp = BitmapHexCodec.hexToBitmap(hexData);
                    Drawable drawable = new BitmapDrawable(bmp);
                    frameAnimation.addFrame(drawable, 800);
                } catch (Exception e) {
                    LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error9 = ", e), 0);
                }
            }
        }

        Intent gifIntent = null;
        // GifData holds the push intent that start2 saved as a URI. If parsing fails, gifIntent
        // stays null and the later extra lookups fall back to their defaults.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        String gifData = sharedPrefs.getString("GifData", "0");

        try {
            gifIntent = Intent.parseUri(gifData, 0);
        } catch (Exception e) {
            LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error10 = ", e), 0);
        }

        String channelId;
        notificationTag = this.pushData.tag;
        String messageText = this.pushData.title;
        String summaryText = this.pushData.message;
        notificationIdText = this.pushData.notificationId;
        String soundName = this.pushData.sound;
        String category = this.pushData.summary;
        String buttonTitle1 = this.pushData.buttonTitleOne;
        String buttonTitle2 = this.pushData.buttonTitleTwo;
        String buttonUrl1 = this.pushData.buttonUrlOne;
        String buttonUrl2 = this.pushData.buttonUrlTwo;
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        String iconBmpHex = sharedPrefs.getString("iconBmp", "0");

        // iconBmp holds the hex-encoded icon that FrameLoadTask saved. "0" means there is none,
        // which leaves the notification without a large icon.
        if (!iconBmpHex.equals("0")) {
            bmp = BitmapHexCodec.hexToBitmap(iconBmpHex);
        } else {
            bmp = null;
        }

        // Frame delay falls back to 800 ms when unset or outside 500..5000 ms.
        try {
            int minDelay;
            // Example: if frameDelay is unset and nv_gifAnimationDelay is 300, the result is 800.
            // A payload "t" of "1200" stays as it is, and "abc" throws and becomes "800".
            if (frameDelay == null) {
                minDelay = appContext.getResources().getIdentifier("nv_gifAnimationDelay", "integer", appContext.getPackageName());
                if (minDelay != 0) {
                    minDelay = appContext.getResources().getInteger(minDelay);
                    if (minDelay < 500 || minDelay > 5000) {
                        minDelay = 800;
                    }
                } else {
                    minDelay = 800;
                }

                frameDelay = String.valueOf(minDelay);
            } else {
                minDelay = Integer.parseInt(frameDelay);
                if (minDelay < 500 || minDelay > 5000) {
                    frameDelay = "800";
                }
            }
        } catch (Exception e) {
            frameDelay = "800";
        }

        String autoPlayValue = null;

        try {
            autoPlayValue = gifIntent.getStringExtra("autoPlay");
        } catch (Exception e) {
            LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error12 = ", e), 0);
        }

        // A missing or empty extra turns autoPlay on, including when gifIntent is null. Otherwise
        // only the exact string "true" keeps it on.
        if (autoPlayValue != null && !autoPlayValue.isEmpty()) {
            if (autoPlayValue.equals(String.valueOf(true))) {
                autoPlay = Boolean.valueOf(true);
            } else {
                autoPlay = Boolean.valueOf(false);
            }
        } else {
            autoPlay = Boolean.valueOf(true);
        }
        remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.bigcustompush);

        String showHeader = null;
        try {
            showHeader = gifIntent.getStringExtra("showHeader");
        } catch (Exception e) {
            LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error14 = ", e), 0);
        }

        // From API 31 the header is always treated as "no" and hidden.
        if (Build.VERSION.SDK_INT >= 31) {
            showHeader = "no";
        }

        if (showHeader != null && !showHeader.isEmpty()) {
            if (!showHeader.equals("yes")) {
                remoteViews.setViewVisibility(R.id.headerLayout, 8);
            }
        } else {
            // Without the extra, an nvShowHeaderCustomNotif integer resource of 0 hides the
            // header; if the resource is absent, the header stays.
            int nvShowHeaderId = appContext.getResources().getIdentifier("nvShowHeaderCustomNotif", "integer", appContext.getPackageName());
            if (nvShowHeaderId != 0) {
                int hide = appContext.getResources().getInteger(nvShowHeaderId);
                if (hide == 0) {
                    remoteViews.setViewVisibility(R.id.headerLayout, 8);
                }
            }
        }

        String getNvHeaderTile;
        // The header title comes from the app label resource, then from an app_name string, and is
        // otherwise blank.
        int appName = appContext.getApplicationInfo().labelRes;
        if (appName != 0) {
            getNvHeaderTile = appContext.getString(appName);
            remoteViews.setTextViewText(R.id.headerTile, getNvHeaderTile);
        } else {
            appName = appContext.getResources().getIdentifier("app_name", "string", appContext.getPackageName());
            if (appName != 0) {
                getNvHeaderTile = appContext.getResources().getString(appName);
                if (!getNvHeaderTile.isEmpty() && !getNvHeaderTile.equals(null)) {
                    remoteViews.setTextViewText(R.id.headerTile, getNvHeaderTile);
                } else {
                    remoteViews.setTextViewText(R.id.headerTile, "");
                }
            } else {
                remoteViews.setTextViewText(R.id.headerTile, "");
            }
        }

        ResourceHelper helper = new ResourceHelper(appContext);
        Bitmap notificationIcon = helper.getAppIcon(appContext.getPackageManager(), appContext.getPackageName());
        remoteViews.setImageViewBitmap(R.id.smallicon, notificationIcon);
        if (category != null && !category.isEmpty()) {
            remoteViews.setTextViewText(R.id.summmeryTile, "• " + category);
        }

        Calendar cal = Calendar.getInstance();
        int hour24hr = cal.get(Calendar.HOUR_OF_DAY);
        String am_pm;

        // Converts to 12-hour time: 00:05 gives "12:05 AM", 12:30 gives "12:30 PM" and 13:07 gives
        // "1:07 PM".
        if (hour24hr >= 12) {
            hour24hr -= 12;
            am_pm = "PM";
            if (hour24hr == 0) {
                hour24hr = 12;
            }
        } else {
            am_pm = "AM";
            if (hour24hr == 0) {
                hour24hr = 12;
            }
        }

        int min = cal.get(Calendar.MINUTE);
        String time;
        // Minutes under 10 get a leading zero, so the time reads 9:05 and not 9:5.
        if (min < 10) {
            time = hour24hr + ":0" + min + " " + am_pm;
        } else {
            time = hour24hr + ":" + min + " " + am_pm;
        }

        remoteViews.setTextViewText(R.id.timepush, time);
        // Counts hidden buttons; when both are hidden, the whole button row is hidden too.
        int visiblityControler = 0;

        // A button is shown only when both its title and its URL are non-empty, and each one gets
        // its own PendingIntent from pushData.
        if (!buttonTitle1.equals("") && !buttonUrl1.equals("")) {
            remoteViews.setViewVisibility(R.id.btnId1, 0);
            remoteViews.setTextViewText(R.id.btnId1, buttonTitle1);
            PendingIntent btnClicked1 = this.pushData.buildPendingIntent("button1", true);
            remoteViews.setOnClickPendingIntent(R.id.btnId1, btnClicked1);
        } else {
            remoteViews.setViewVisibility(R.id.btnId1, 8);
            ++visiblityControler;
        }

        if (!buttonTitle2.equals("") && !buttonUrl2.equals("")) {
            remoteViews.setViewVisibility(R.id.btnId2, 0);
            remoteViews.setTextViewText(R.id.btnId2, buttonTitle2);
            PendingIntent btnClicked2 = this.pushData.buildPendingIntent("button2", true);
            remoteViews.setOnClickPendingIntent(R.id.btnId2, btnClicked2);
        } else {
            remoteViews.setViewVisibility(R.id.btnId2, 8);
            ++visiblityControler;
        }

        if (visiblityControler == 2) {
            remoteViews.setViewVisibility(R.id.btnLayout, 8);
        }

        try {
            // A failure reading the channel falls back to an empty channel id.
            channelId = this.pushIntent.getStringExtra("channel");
        } catch (Exception e) {
            ErrorLogger.logError("Error19 = ", e, 1, "NV-GIS", 0);
            channelId = "";
        }

        notificationManager = (NotificationManager)appContext.getSystemService("notification");

        NotificationCompat.Builder builder = ButtonStyler.createBuilder(appContext, channelId, "");
        builder.setCustomBigContentView(remoteViews);
        builder.setContentTitle(messageText);
        builder.setSmallIcon(2131232403);
        builder.setContentText(summaryText);
        builder.setAutoCancel(true);
        builder.setVisibility(1);
        builder.setOnlyAlertOnce(true);
        builder.setPriority(1);
        if (bmp != null) {
            builder.setLargeIcon(bmp);
        }

        if (category != null && !category.isEmpty()) {
            builder.setSubText(category);
        }

        builder.setContentIntent(this.pushData.buildPendingIntent("default", true));
        ButtonStyler.applyExtras(appContext, builder, this.pushIntent.getExtras());

        // Small icon: drawable named by nv_monoImageName, else sm_push_logo.
        Boolean defaultIcon = false;
        int iconId = appContext.getResources().getIdentifier("nv_monoImageName", "string", appContext.getPackageName());
        if (iconId != 0) {
            String iconName = appContext.getString(iconId);
            int iconResId = appContext.getResources().getIdentifier(iconName, "drawable", appContext.getPackageName());
            if (iconResId != 0) {
                builder.setSmallIcon(iconResId);
            } else {
                defaultIcon = true;
            }
        } else {
            defaultIcon = true;
        }

        // If neither nv_monoImageName nor sm_push_logo resolves, the small icon set earlier on the
        // builder stays.
        if (defaultIcon == Boolean.valueOf(true)) {
            int logoResId = appContext.getResources().getIdentifier("sm_push_logo", "drawable", appContext.getPackageName());
            if (logoResId != 0) {
                builder.setSmallIcon(logoResId);
            }
        }

        // The accent color comes from push_small_icon_background, with a fixed color when the
        // resource is missing or cannot be read.
        int colorId = appContext.getResources().getIdentifier("push_small_icon_background", "color", appContext.getPackageName());
        if (colorId != 0) {
            try {
                builder.setColor(appContext.getResources().getColor(colorId));
            } catch (Exception e) {
                builder.setColor(Color.parseColor("#a03844"));
            }
        } else {
            builder.setColor(Color.parseColor("#a03844"));
        }

        builder.setSound(ButtonStyler.getSoundUri(appContext, soundName));
        notification = builder.build();
        notification.flags |= 16;
        // bigContentView is set directly so GifFrameAnimator can swap the image on this same
        // RemoteViews and re-post.
        notification.bigContentView = remoteViews;
        Intent pushGifDismiss = new Intent(appContext, PushDismissListener.class);
        pushGifDismiss.putExtra("id", 110);
        // Dismissing the notification reaches PushDismissListener with id 110, and tapping the
        // image sends id 113. Extras alone do not tell PendingIntents apart, so the distinct
        // request codes keep these two separate.
        PendingIntent deletePushGifBroadcastIntent = PendingIntent.getService(
                appContext, 110, pushGifDismiss, 67108864);
        notificationIdValue = Integer.parseInt(notificationIdText);
        Intent playGifBroadcast = new Intent(appContext, PushDismissListener.class);
        playGifBroadcast.putExtra("id", 113);
        playGifBroadcast.setFlags(603979776);
        PendingIntent playGif = PendingIntent.getService(appContext, 113, playGifBroadcast, 67108864);
        remoteViews.setOnClickPendingIntent(R.id.gifBackground, playGif);
        notification.deleteIntent = deletePushGifBroadcastIntent;
        // Frame 0 appears at once, and GifFrameAnimator continues from frame 1.
        BitmapDrawable f = (BitmapDrawable)frameAnimation.getFrame(0);
        notification.bigContentView.setImageViewBitmap(R.id.gifBackground, f.getBitmap());
        // A post with a tag and a post without one address different notifications, so every
        // re-post repeats this same check.
        if (notificationTag != null && !notificationTag.equals("") && !notificationTag.isEmpty()) {
            remoteViews.setViewVisibility(R.id.videoPreviewPlayButton, 4);
            notificationManager.notify(notificationTag, Integer.parseInt(notificationIdText), notification);
        } else {
            remoteViews.setViewVisibility(R.id.videoPreviewPlayButton, 4);
            notificationManager.notify(Integer.parseInt(notificationIdText), notification);
        }

        // Starts the frame thread, since remoteViews is set by now.
        this.startFrameAnimation();
    }

    /**
     * Entry point for an animated push; a null intent does nothing. It saves state, parses the
     * carousel and starts the download, and later steps run asynchronously from FrameLoadTask.
     */
    public final void start2(Intent intent, PushPayload pushDataTemp) {
        if (intent != null) {
            this.pushIntent = intent;
            this.prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
            this.prefsEditor = this.prefs.edit();
            // Intent.URI_INTENT_SCHEME is the form that Intent.parseUri reads back in
            // buildNotification.
            this.prefsEditor.putString("GifData", intent.toUri(Intent.URI_INTENT_SCHEME));
            this.prefsEditor.apply();
            this.pushData = pushDataTemp;
            this.pushHelper = new ButtonStyler();

            try {
                notificationIdText = pushDataTemp.notificationId;
                this.logData = new JSONObject();
                this.logData.put("PUSH-NID", notificationIdText);
                // logData is attached to later error logs so they carry the notification id and
                // payload.
                this.logData.put("Payload", SdkHelper.bundleToString(intent.getExtras()));
            } catch (Exception e) {
                LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error20 = ", e), 0);
            }

            String gifcarosole;
            try {
                // crousel is a JSON array of objects with a frame URL in "d" and an optional delay
                // in "t".
                gifcarosole = intent.getStringExtra("crousel");
            } catch (Exception e) {
                LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error1 = ", e), 0);
                gifcarosole = "";
            }

            try {
                this.iconUrl = intent.getStringExtra("icon");
            } catch (Exception e) {
                LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error2 = ", e), 0);
            }

            try {
                this.jsonArray = new JSONArray(gifcarosole);
                this.frameUrls = new ArrayList();
                // Reset so that each push starts without the previous push's delay; when several
                // frames carry "t", the last one wins.
                frameDelay = null;

                for (int i = 0; i < this.jsonArray.length(); ++i) {
                    JSONObject frame = this.jsonArray.getJSONObject(i);
                    String frameUrl = frame.getString("d");
                    this.frameUrls.add(frameUrl);
                    if (frame.has("t")) {
                        frameDelay = frame.getString("t");
                    }
                }

                // Downloads run on a background thread, and onPostExecute continues the chain on
                // the main thread.
                new GifPushNotifier.FrameLoadTask(this.frameUrls).execute(new Void[0]);
            } catch (Exception e) {
                // Bad carousel JSON abandons the animation and falls back to a plain notification.
                LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error3 = ", e), 0);
                sendToPushService(appContext, this.pushIntent);
            }
        }

    }

    /**
     * With no views yet, builds the notification from gif_file.txt. That build ends by calling
     * back here with the views set, which starts a GifFrameAnimator thread. Each call made while
     * views exist starts another thread.
     */
    public final void startFrameAnimation() {
        if (remoteViews == null) {
            this.buildNotification(Boolean.valueOf(true));
        } else {
            remoteViews.setViewVisibility(R.id.videoPreviewPlayButton, 4);
            notification.defaults = 0;
            (new Thread(new GifFrameAnimator())).start();
            notification.defaults = 0;
        }

    }

    /**
     * Downloads the frame bitmaps and the optional icon off the main thread, then stores the icon
     * and hands the frames to saveFrames.
     */
    public final class FrameLoadTask extends AsyncTask {
        public HttpURLConnection connection;
        public ArrayList urls;
        public int urlCount;
        public ArrayList loadedBitmaps;

        public FrameLoadTask(ArrayList urls) {
            this.connection = null;
            this.urls = urls;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // Frames are fetched one by one in payload order. A malformed or failing URL is logged
            // and skipped, so the result can hold fewer bitmaps than URLs, with later frames
            // shifted down.
            for(int i = 0; i < this.urlCount; ++i) {
                try {
                    String url = (String) GifPushNotifier.this.frameUrls.get(i);
                    URL object = null;

                    try {
                        object = new URL(url);
                    } catch (MalformedURLException e) {
                        LogDispatcher.log(1, "NV-U", "Error11 = " + e, 0);
                    }

                    HttpURLConnection con = (HttpURLConnection)object.openConnection();
                    this.connection = con;
                    try {
                        con.connect();
                        BufferedInputStream inStream = new BufferedInputStream(con.getInputStream());
                        try {
                            Bitmap image = BitmapFactory.decodeStream(inStream);
                            this.loadedBitmaps.add(image);
                        } finally {
                            inStream.close();
                        }
                    } finally {
                        con.disconnect();
                    }

                } catch (Exception e) {
                    LogDispatcher.logWithContextAndData(appContext, 1, "NV-GIS", MessageBuilder.build("Error4 = ", e), 0, GifPushNotifier.this.logData);
                }
            }

            try {
                // The icon is optional, and any failure here is logged and leaves iconBitmap
                // unchanged.
                if (GifPushNotifier.this.iconUrl != null) {
                    String iconLink = GifPushNotifier.this.iconUrl;
                    URL myiconUrl = null;

                    try {
                        myiconUrl = new URL(iconLink);
                    } catch (MalformedURLException e) {
                        LogDispatcher.log(1, "NV-U", "Error11 = " + e, 0);
                    }

                    HttpURLConnection con = (HttpURLConnection)myiconUrl.openConnection();
                    this.connection = con;
                    try {
                        con.connect();
                        BufferedInputStream inStream = new BufferedInputStream(con.getInputStream());
                        try {
                            GifPushNotifier.this.iconBitmap = BitmapFactory.decodeStream(inStream);
                        } finally {
                            inStream.close();
                        }
                    } finally {
                        con.disconnect();
                    }
                }
            } catch (Exception e) {
                LogDispatcher.logWithContextAndData(appContext, 1, "NV-GIS", MessageBuilder.build("Error5 = ", e), 0, GifPushNotifier.this.logData);
            }

            // This list becomes the result passed to onPostExecute.
            return this.loadedBitmaps;
        }

        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute(result);
            ArrayList framesList = (ArrayList)result;

            try {
                if (GifPushNotifier.this.iconBitmap != null) {
                    GifPushNotifier.this.prefs = PreferenceManager.getDefaultSharedPreferences(GifPushNotifier.appContext.getApplicationContext());
                    GifPushNotifier.this.prefsEditor = GifPushNotifier.this.prefs.edit();
                    String imgString = BitmapHexCodec.bitmapToHex(GifPushNotifier.this.iconBitmap);
                    GifPushNotifier.this.prefsEditor.putString("iconBmp", imgString);
                    GifPushNotifier.this.prefsEditor.apply();
                }

                if (framesList != null) {
                    GifPushNotifier.saveFrames(GifPushNotifier.this, framesList);
                }
            } catch (Exception e) {
                LogDispatcher.logWithContext(appContext, 1, "NV-GIS", MessageBuilder.build("Error6 = ", e), 0);
            }

        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Fixes the number of URLs the download loop covers and gives it a fresh list before
            // doInBackground starts.
            this.urlCount = this.urls.size();
            this.loadedBitmaps = new ArrayList();
        }
    }
}
