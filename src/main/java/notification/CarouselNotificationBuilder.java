/*
 * Builds and posts one custom carousel push notification entirely inside the constructor, using a
 * PushPayload, the delivering Intent and JSON arrays of saved carousel images and icons. The
 * constructor copies payload fields into public fields and fills a RemoteViews layout with the
 * first image, header, app name, clock text, summary and button labels. It configures a
 * NotificationCompat.Builder with icons, colour, sound and tap targets taken from
 * PushPayload.buildPendingIntent. The Next control, or the second button for type "3", starts the
 * UpdateCrouselPN service with an intent carrying the notification's fields. Nothing is built or
 * posted when the payload title is null or empty.
 */
package notification;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;


import app.device.SdkHelper;

import app.log.LogDispatcher;

import app.model.ErrorLogger;

import app.push.ButtonStyler;
import app.push.PushPayload;

import com.welmetix.welmetix.push.crousel.UpdateCrouselPN;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

/**
 * No separate build or show call exists: all work happens in the constructor, and the public
 * fields keep the values it copied or created.
 */
public final class CarouselNotificationBuilder {
    public String showHeader;
    public ButtonStyler helper;
    public Context context;
    /**
     * These are filled from the PushPayload in the constructor. Title, message, tag, journeyInfo,
     * icon, the button targets and actionExtra are always copied; the rest are copied only when a
     * title is present.
     */
    public String title, message, summary, largeIconUrl, url, type, icon, statsUrl, notificationId, target, tag, actionParamsArray, journeyInfo, targetOne, targetTwo, actionExtra;
    public Bitmap smallIconBitmap;
    public String btnTitleOne, btnUrlOne, btnTitleTwo, btnUrlTwo;
    public RemoteViews remoteViews;
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    public Intent intent, carouselIntent;
    public JSONArray carouselImages = null, savedIconArray;
    public SdkHelper imageDownloader;
    /**
     * This is the current time in milliseconds cast to int. It is sent to UpdateCrouselPN as
     * "notiID", but the notification is posted under notificationId instead.
     */
    public int notiId;
    public Notification notification;
    public JSONObject pushInfo;
    public PushPayload pushData;
    /**
     * Context, intent and data are dereferenced before any check, so they must be non-null. When a
     * title is present, crouselArray and the payload type must also be non-null, because
     * carouselImages.length() and type.equals run outside any try block. notificationId must parse
     * as an int, or posting throws NumberFormatException out of the constructor.
     */
    public CarouselNotificationBuilder(Context context, Intent intent, JSONArray crouselArray, String actionParamsArray, JSONArray savedIconArray, PushPayload data) {
        this.context = context;
        this.intent = intent;
        carouselImages = crouselArray;
        this.savedIconArray = savedIconArray;
        this.actionParamsArray = actionParamsArray;
        this.pushData = data;

        // Every later change to the carousel layout goes through this one RemoteViews, which
        // becomes the builder's custom content view.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.nv_carousel_push_layout);
        imageDownloader = new SdkHelper(context);
        helper = new ButtonStyler();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        pushInfo = new JSONObject();
        smallIconBitmap = data.bitmap;
        notificationId = data.notificationId;
        // pushInfo is attached to the icon-failure logs further down. A failure while filling it
        // is only logged.
        try {
            pushInfo.put("PUSH-NID", notificationId);
            pushInfo.put("Payload", SdkHelper.bundleToString(intent.getExtras()));
        } catch (Exception e) {
            ErrorLogger.logError("Error22 = ", e, 1, "NV-CPN", 0);
        }

        // The builder is created on the channel named by the payload's channelRaw, before any
        // content is set on it.
        builder = ButtonStyler.createBuilder(context, data.channelRaw, "UpdateCrouselPN");

        journeyInfo = data.journeyInfo;
        icon = data.iconUrl;
        message = data.message;
        targetOne = data.buttonTargetOne;
        targetTwo = data.buttonTargetTwo;
        actionExtra = data.actionExtra;
        tag = data.tag;
        title = data.title;

        // With a null or empty title the constructor returns without building or posting anything,
        // and only the fields above are set.
        if (title != null && !title.isEmpty()) {
            type = data.type;
            url = data.url;
            target = data.target;

            // The cast keeps the low 32 bits of the long value, so the result can be negative.
            notiId = (int) System.currentTimeMillis();

            btnTitleOne = data.buttonTitleOne;
            btnUrlOne = data.buttonUrlOne;
            btnTitleTwo = data.buttonTitleTwo;
            btnUrlTwo = data.buttonUrlTwo;
            summary = data.summary;

            // Despite its name, largeIconUrl receives the payload's sound value and is passed only
            // to getSoundUri.
            largeIconUrl = data.sound;
            statsUrl = data.statsUrl;
            try {
                // This may be null. On API 31 and above it is overwritten with "no" further down.
                showHeader = intent.getStringExtra("showHeader");
            }catch (Exception e){
                ErrorLogger.logError("Error21 = ", e, 1, "NV-CPN", 0);
            }

            try {
                // Only the image at index 0 is shown at first, loaded by name from the local
                // "CrouselFolder". A null or empty array, a missing "imageName" key or a load
                // failure is logged, and the frame stays without an image.
                Bitmap myBitmap = imageDownloader.loadBitmap(carouselImages.getJSONObject(0).getString("imageName"), "CrouselFolder");
                remoteViews.setImageViewBitmap(R.id.nv_carouselFrameImages, myBitmap);
            }catch (Exception e){
                ErrorLogger.logError("Error23 = ", e, 1, "NV-CPN", 0);
            }

            LogDispatcher.log(4, "NV-CPN", "No. of Crousel Image(s) = " + carouselImages.length(), 2);

            // Type "6" hides only Previous, so only forward navigation is possible. Type "3" hides
            // both arrows, and its second action button starts the service instead. Any other type
            // keeps both arrows.
            if (type.equals("6")) {
                remoteViews.setViewVisibility(R.id.nv_carouselPrevious, View.GONE);
            } else if (type.equals("3")) {
                remoteViews.setViewVisibility(R.id.nv_carouselPrevious, View.GONE);
                remoteViews.setViewVisibility(R.id.nv_carouselNext, View.GONE);
            }

            builder.setContentTitle(title);
            builder.setContentText(message);
            // The large icon is cleared here and set again once the saved icon has been tried,
            // further down.
            builder.setLargeIcon(null);
            // Drawable resource id of the default small icon
            builder.setSmallIcon(2131232403);
            builder.setAutoCancel(true);
            // The value 1 is NotificationCompat.PRIORITY_HIGH.
            builder.setPriority(1);
            // Later notify calls with the same id and tag update the notification without sounding
            // or vibrating again.
            builder.setOnlyAlertOnce(true);
            builder.setCustomContentView(remoteViews);

            if (summary != null && !summary.isEmpty()) {
                builder.setSubText(summary);
                // The summary goes both to the system subtext and to the custom layout, where it
                // is prefixed with a bullet.
                remoteViews.setTextViewText(R.id.nv_carouselSummary, "\u2022 " + summary);
            }

            builder.setSound(ButtonStyler.getSoundUri(context, largeIconUrl));
            // On API 31 and above the header is always hidden, whatever the intent extra or the
            // resource flag says.
            if (Build.VERSION.SDK_INT >= 31) {
                showHeader = "no";
            }
            // An explicit extra wins. Any value other than exactly "yes" hides the header, so
            // "YES" also hides it because equals is case-sensitive.
            if (showHeader != null && !showHeader.isEmpty()) {
                if (!showHeader.equals("yes")) {
                    remoteViews.setViewVisibility(R.id.headerLayout, View.GONE);
                }
            } else {
                // Without the extra, the app's integer resource nvShowHeaderCustomNotif decides: 0
                // hides the header. A value of 1, any other value or a missing resource leaves it
                // shown.
                boolean headSts = true;

                int getShowHeaderId = context.getResources().getIdentifier("nvShowHeaderCustomNotif", "integer", context.getPackageName());
                if (getShowHeaderId != 0) {
                    int headerFlag = context.getResources().getInteger(getShowHeaderId);
                    if (headerFlag == 1) {
                        headSts = true;
                    } else if (headerFlag == 0) {
                        headSts = false;
                    }
                }

                if (!headSts) {
                    remoteViews.setViewVisibility(R.id.headerLayout, View.GONE);
                }
            }

            //Header App Name
            int stringId = context.getApplicationInfo().labelRes;
            //For Custom Header Name
            String getAppName = "";
            // The application label resource is tried first, then a string resource named
            // "app_name". If neither gives text, or the text is empty or the literal "null", an
            // empty name is shown.
            if (stringId != 0) {
                getAppName = context.getResources().getString(stringId);
                remoteViews.setTextViewText(R.id.nv_carouselAppName, getAppName);
            } else { //For Default Header Name
                int getAppNameId = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
                if (getAppNameId != 0) {
                    getAppName = context.getResources().getString(getAppNameId);
                    if (getAppName.isEmpty() || getAppName.equals("null")) {
                        getAppName = "";
                        remoteViews.setTextViewText(R.id.nv_carouselAppName, getAppName);
                    } else {
                        remoteViews.setTextViewText(R.id.nv_carouselAppName, getAppName);
                    }
                } else {
                    getAppName = "";
                    remoteViews.setTextViewText(R.id.nv_carouselAppName, getAppName);
                }
            }

            //Current System Time
            Calendar mCal = Calendar.getInstance();
            // This converts 24-hour time to a 12-hour clock. For example, hour 0 becomes 12 AM, 12
            // stays 12 PM and 13 becomes 1 PM; 9:05 is shown as "9:05 AM" because minutes below 10
            // get a leading zero.
            int CurrentHour = mCal.get(Calendar.HOUR_OF_DAY);
            int CurrentMinute = mCal.get(Calendar.MINUTE);
            String timeSet = "";
            if (CurrentHour > 12) {
                CurrentHour -= 12;
                timeSet = "PM";
            } else if (CurrentHour == 0) {
                CurrentHour += 12;
                timeSet = "AM";
            } else if (CurrentHour == 12) {
                timeSet = "PM";
            } else {
                timeSet = "AM";
            }

            String min = "";
            if (CurrentMinute < 10) {
                min = "0" + CurrentMinute;
            } else {
                min = String.valueOf(CurrentMinute);
            }
            // Append in a StringBuilder
            String aTime = new StringBuilder().append(CurrentHour).append(':').append(min).append(" ").append(timeSet).toString();
            remoteViews.setTextViewText(R.id.nv_carouselTime, aTime);

            // The status-bar icon is chosen in this order: a drawable named by the "monoIcon"
            // extra, or, only when that extra is absent, a drawable named by the string resource
            // nv_monoImageName. The fallback is the drawable sm_push_logo. If that is missing too,
            // the fixed icon id set earlier stays.
            Boolean toUseDefaultMonoIcon = false;
            if(intent.hasExtra("monoIcon")) {
                String nv_mono_imageName = intent.getStringExtra("monoIcon");
                if(nv_mono_imageName != null && !nv_mono_imageName.isEmpty() && !nv_mono_imageName.equals("null")){
                    int requiredIconId = context.getResources().getIdentifier(nv_mono_imageName, "drawable", context.getPackageName());
                    if(requiredIconId != 0) {
                        builder.setSmallIcon(requiredIconId);
                    }else {
                        toUseDefaultMonoIcon = true;
                    }
                }else {
                    toUseDefaultMonoIcon = true;
                }
            } else {
                int id = context.getResources().getIdentifier("nv_monoImageName", "string", context.getPackageName());
                if(id != 0){
                    String nv_mono_imageName = context.getString(id);
                    int resId = context.getResources().getIdentifier(nv_mono_imageName, "drawable", context.getPackageName());
                    if(resId != 0) {
                        builder.setSmallIcon(resId);
                    }else {
                        toUseDefaultMonoIcon = true;
                    }
                }else {
                    toUseDefaultMonoIcon = true;
                }
            }
            if(toUseDefaultMonoIcon == true){
                int requiredDefaultIconId = context.getResources().getIdentifier("sm_push_logo", "drawable", context.getPackageName());
                if(requiredDefaultIconId != 0) {
                    builder.setSmallIcon(requiredDefaultIconId);
                }
            }

            // The payload bitmap fills the layout's small icon view. It is also the fallback large
            // icon when the saved icon cannot be loaded.
            remoteViews.setImageViewBitmap(R.id.nv_carouseSmallIcon, smallIconBitmap);

            //Small icon background colour
            int smallIconBackgroundColor = context.getResources().getIdentifier("push_small_icon_background", "color", context.getPackageName());
            if(smallIconBackgroundColor != 0) {
                try {
                    int intColor = context.getResources().getColor(smallIconBackgroundColor);
                    builder.setColor(intColor);
                } catch (Exception e) {
                    builder.setColor(Color.parseColor("#a03844"));
                }
            }else{
                builder.setColor(Color.parseColor("#a03844"));
            }

            ButtonStyler.applyExtras(context, builder, intent.getExtras());

            try{
                // This intent copies every displayed field so UpdateCrouselPN receives the full
                // notification state. nextId is 1, while the frame already shows the image at
                // index 0.
                carouselIntent = new Intent(context, UpdateCrouselPN.class);
                int first_id = UpdateCrouselPN.NONE;
                carouselIntent.putExtra("nextId", 1);
                carouselIntent.putExtra("notiID", notiId);
                carouselIntent.putExtra("nid", notificationId);
                carouselIntent.putExtra("tag", tag);
                carouselIntent.putExtra("title", title);
                carouselIntent.putExtra("message", message);
                carouselIntent.putExtra("summary", summary);
                carouselIntent.putExtra("type", type);
                carouselIntent.putExtra("icon", icon);
                carouselIntent.putExtra("btnTitleOne", btnTitleOne);
                carouselIntent.putExtra("btnUrlOne", btnUrlOne);
                carouselIntent.putExtra("btnTitleTwo", btnTitleTwo);
                carouselIntent.putExtra("btnUrlTwo", btnUrlTwo);
                carouselIntent.putExtra("btnTargetOne", targetOne);
                carouselIntent.putExtra("btnTargetTwo", targetTwo);
                carouselIntent.putExtra("actionExtra", actionExtra);
                carouselIntent.putExtra("target", target);
                carouselIntent.putExtra("url", url);
                carouselIntent.putExtra("stats_url", statsUrl);
                carouselIntent.putExtra("showHeader", showHeader);

                try{
                    // If savedIconArray is null, the NullPointerException is caught and logged,
                    // and the extra is left out.
                    carouselIntent.putExtra("crouselSavedIconArray", savedIconArray.toString());
                }catch (Exception e){
                    LogDispatcher.log(1, "NV-CPN", "Error23 = " + e, 0);
                }

                // Without a null check here, the extra would be stored as null.
                if(actionParamsArray != null){
                    carouselIntent.putExtra("actionParamsArray", actionParamsArray);
                }
                try{
                    carouselIntent.putExtra("journeyInfo", journeyInfo);
                } catch(Exception ex){
                    LogDispatcher.log(1, "NV-CPN", "Error25 = " + ex, 0);
                }

                try{
                    // Tapping the notification body fires the payload's "default" intent. Tapping
                    // the image frame fires its "image1" intent.
                    PendingIntent actionIntent = pushData.buildPendingIntent("default", true);
                    builder.setContentIntent(actionIntent);
                }catch (Exception e){
                    LogDispatcher.log(1, "NV-CPN", "Error34 = " + e, 0);
                }

                try {
                    PendingIntent actionIntent = pushData.buildPendingIntent("image1", false);
                    remoteViews.setOnClickPendingIntent(R.id.nv_carouselFrameImages, actionIntent);
                }catch (Exception e){
                    LogDispatcher.log(1, "NV-CPN", "Error41 = " + e, 0);
                }

                if (type.equals("6")) {
                    remoteViews.setOnClickPendingIntent(R.id.nv_carouselPrevious, null);
                    // Using the current millis plus one as the request code stops this
                    // PendingIntent from matching one made for an earlier notification with the
                    // same component.
                    PendingIntent action2_Intent = PendingIntent.getService(context, (int) System.currentTimeMillis() + 1, carouselIntent, PendingIntent.FLAG_IMMUTABLE);
                    remoteViews.setOnClickPendingIntent(R.id.nv_carouselNext, action2_Intent);
                }

                try{
                    PendingIntent actionIntent = pushData.buildPendingIntent("image1", false);
                    remoteViews.setOnClickPendingIntent(R.id.nv_carouselFrameImages, actionIntent);
                }catch (Exception e){
                    LogDispatcher.log(1, "NV-CPN", "Error42 = " + e, 0);
                }
            }catch (Exception e){
                ErrorLogger.logError("Error40 = ", e, 1, "NV-CPN", 0);
            }
            // The Next control is wired again here, outside the try, so it runs even when a step
            // inside the try above threw.
            if (type.equals("6")) {
                remoteViews.setOnClickPendingIntent(R.id.nv_carouselPrevious, null);
                PendingIntent action2_Intent = PendingIntent.getService(context, (int) System.currentTimeMillis() + 1, carouselIntent, PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.nv_carouselNext, action2_Intent);
            }

            // The large icon is the first saved icon, loaded by name from "CrouselIconFolder". A
            // null array, an empty name, a null bitmap or any exception logs together with
            // pushInfo and falls back to smallIconBitmap.
            boolean toUseDefaultIcon = false;
            try {
                if (savedIconArray != null) {
                    String getImageName = savedIconArray.getJSONObject(0).getString("icon");
                    if (getImageName != null && !getImageName.isEmpty()) {
                        Bitmap bm = imageDownloader.loadBitmap(getImageName, "CrouselIconFolder");
                        if(bm != null) {
                            builder.setLargeIcon(bm);
                        }else {
                            toUseDefaultIcon = true;
                            LogDispatcher.logWithData(2, "NV-CPN", "Icon downloading failed...", 0, pushInfo);
                        }
                    } else {
                        toUseDefaultIcon = true;
                        LogDispatcher.logWithData(2, "NV-CPN", "Icon downloading failed..", 0, pushInfo);
                    }
                } else {
                    toUseDefaultIcon = true;
                    LogDispatcher.logWithData(2, "NV-CPN", "Icon downloading failed.", 0, pushInfo);
                }
            } catch (Exception e) {
                toUseDefaultIcon = true;
                LogDispatcher.logWithData(1, "NV-CPN", "Error56 = " + e, 0, pushInfo);
            }
            if(toUseDefaultIcon){
                builder.setLargeIcon(smallIconBitmap);
            }

            // This first build is not the one posted. The notification is rebuilt after the button
            // labels, visibility and actions below are applied, and only that later build is
            // posted.
            notification = builder.build();
            try {
                // The labels default to "Previous" and "Next" and are replaced by the payload
                // button titles when those are non-empty.
                String action1_btn_title = "Previous", action2_btn_title = "Next";
                if (btnTitleOne != null && !btnTitleOne.isEmpty()) {
                    action1_btn_title = btnTitleOne;
                }
                if (btnTitleTwo != null && !btnTitleTwo.isEmpty()) {
                    action2_btn_title = btnTitleTwo;
                }
                remoteViews.setTextViewText(R.id.nv_carouselActionBtn1, action1_btn_title);
                remoteViews.setTextViewText(R.id.nv_carouselActionBtn2, action2_btn_title);

                try {
                    if (type.equals("6")) {
                        // For type "6", each button appears only when both its title and URL are
                        // non-empty. It is then added both as a standard notification action and
                        // as a click target in the layout; otherwise its view is hidden.
                        if (btnTitleOne != null && btnUrlOne != null && !btnTitleOne.isEmpty() && !btnUrlOne.isEmpty()) {
                            PendingIntent pendingIntent = pushData.buildPendingIntent("button1", true);
                            builder.addAction(0, btnTitleOne, pendingIntent);
                            remoteViews.setTextViewText(R.id.nv_carouselActionBtn1, btnTitleOne);
                            remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn1, pendingIntent);
                        }else {
                            remoteViews.setViewVisibility(R.id.nv_carouselActionBtn1, View.GONE);
                        }

                        if (btnTitleTwo != null && btnUrlTwo != null && !btnTitleTwo.isEmpty() && !btnUrlTwo.isEmpty()) {
                            PendingIntent pendingIntent = pushData.buildPendingIntent("button2", true);
                            builder.addAction(0, btnTitleTwo, pendingIntent);
                            remoteViews.setTextViewText(R.id.nv_carouselActionBtn2, btnTitleTwo);
                            remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn2, pendingIntent);
                        }else {
                            remoteViews.setViewVisibility(R.id.nv_carouselActionBtn2, View.GONE);
                        }
                    }else if (type.equals("3")) {
                        // For type "3" the arrows are hidden, so the second action button starts
                        // the UpdateCrouselPN service and the first has no click target.
                        remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn1, null);
                        PendingIntent action1_Intent = PendingIntent.getService(context, (int) System.currentTimeMillis() + 1, carouselIntent, PendingIntent.FLAG_IMMUTABLE);
                        remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn2, action1_Intent);
                    }
                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-CPN", "Error27 = " + e, 0);
                }
            } catch (Exception e) {
                ErrorLogger.logError("Error54 = ", e, 1, "NV-CPN", 0);
            }
            // This build picks up the actions added and the RemoteViews changes made since the
            // first build.
            notification = builder.build();

            // notify(tag, id) and notify(id) address different slots, so a tagged and an untagged
            // notification with the same id can both be shown.
            if (tag != null && !tag.equals("") && !tag.isEmpty()) {
                notificationManager.notify(tag, Integer.parseInt(notificationId), notification);
            } else {
                notificationManager.notify(Integer.parseInt(notificationId), notification);
            }
        }

    }

}
