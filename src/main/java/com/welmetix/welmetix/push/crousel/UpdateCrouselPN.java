/*
 * Redraws one frame of an image carousel notification and posts it, then stops. onStartCommand
 * copies the intent's extras into instance fields. It reads a JSON array from a file named after
 * nid and loads the bitmap of the entry at the requested index. buildCarouselNotification then
 * fills a custom RemoteViews layout and attaches click PendingIntents that open NVClickHandler. It
 * also builds previous and next PendingIntents that start this same service again, with the
 * neighbouring index as "nextId" and every other extra copied forward, so each redraw rebuilds its
 * whole state from that intent plus the file. The fields are the only channel between the two
 * methods, so onStartCommand must fill them before the build runs.
 */
package com.welmetix.welmetix.push.crousel;

import androidx.core.app.NotificationCompat;
import app.text.MessageBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.welmetix.welmetix.internal.NVClickHandler;

import app.push.ButtonStyler;

import java.util.Calendar;

import app.device.ResourceHelper;
import app.device.SdkHelper;



import org.json.JSONArray;
import org.json.JSONException;

import zalberen.com.zalberen.R;


import app.log.LogDispatcher;
import app.model.ErrorLogger;

/**
 * A started service, not a bound one. Each start reads its intent, posts one redrawn notification
 * that replaces the one already shown, and ends with stopSelf. Moving between images works by a
 * notification action or layout view firing a PendingIntent that starts this class again.
 */
public class UpdateCrouselPN extends Service
{

    /**
     * Taken from the "url" extra and replaced by "" when absent. It becomes both
     * "activityToLaunch" and "url" on the body click intent and is copied into the previous and
     * next intents unchanged.
     */
    public String url;
    /**
     * The "notiID" extra, or 0 when absent. It is the id used to post the notification when nid
     * does not parse as an int, and it is forwarded in every navigation intent so that fallback
     * stays stable across redraws.
     */
    public int notificationId;
    /**
     * Index into carouselData of the image shown in this redraw, read from the "nextId" extra. A
     * start with no "nextId" extra shows entry 0.
     */
    public int currentId;

    /**
     * Builds the carousel file name and is the preferred notification id when it parses as a
     * decimal int.
     */
    public String nid;
    /**
     * When non-empty, the notification is posted under this tag, and redraws replace it only if
     * they use the same tag.
     */
    public String tag;
    /**
     * Bitmap for the current carousel entry, loaded from "CrouselFolder". It stays null if the
     * entry or the image cannot be read.
     */
    public Bitmap frameBitmap;
    /**
     * The app icon. It is shown in the layout's small icon view and used as the large icon when no
     * saved icon loads.
     */
    public Bitmap smallIconBitmap;

    /**
     * Array read from the carousel file. Each entry is read for "imageName", "k" and "v" at index
     * currentId, and its length decides whether a next image exists.
     */
    public JSONArray carouselData;
    /**
     * Parsed from the "crouselSavedIconArray" extra. The "icon" value of element 0 names a bitmap
     * in "CrouselIconFolder" used as the large icon. The array is turned back into a string for
     * the navigation intents.
     */
    public JSONArray savedIconArray;

    /**
     * "yes" keeps the header, any other non-empty value hides it, and null or empty defers to an
     * integer resource. On API 31 and above it is set to "no" before use, and that value is what
     * gets forwarded.
     */
    public String showHeader;
    /**
     * Passed through unchanged to every click intent and navigation intent.
     */
    public String statsUrl;

    public String primaryTarget; // primary target. k
    public String activityValue; // primary url.  v

    /**
     * Built new on each start. Every layout change in buildCarouselNotification is applied to this
     * one instance before it is set as the builder's content.
     */
    public RemoteViews remoteViews;

    /**
     * Set to the service itself at the start of onStartCommand, before any call that logs through
     * it.
     */
    public UpdateCrouselPN context;


    public NotificationManager notificationManager;

    /**
     * Created by ButtonStyler.createBuilder with the channel id from the intent. All builder
     * settings in this class accumulate on it until the final build.
     */
    public NotificationCompat.Builder notificationBuilder;



    /**
     * An opaque string handed on to NVClickHandler. The navigation intents add it only when it is
     * non-null.
     */
    public String actionParamsArray;

    public String target;
    public String type;

    public String journeyInfo;

    public String title;
    public String message;
    public String summary;
    public String icon;
    public String button1Title;
    public String button1Url;
    public String button2Title;
    public String button2Url;
    public String button1Target;
    public String button2Target;
    public String actionExtra;

    /**
     * Holds the body click intent. The two link-button branches declare local variables with the
     * same name, which shadow this field.
     */
    public Intent clickIntent = null;

    public Notification notification;

    public SdkHelper sdkHelper;

    /**
     * Kept in fields after creation. They are attached to actions or layout views only when the
     * matching neighbour index is not 9999, or for type "6" to the arrow views whose visibility
     * follows that index.
     */
    public PendingIntent previousImageUpdatePendingIntent;
    public PendingIntent nextImageUpdatePendingIntent;

    /**
     * Passed as the icon argument of the two link actions added for type "6".
     */
    public static final int NONE = 0;

    // 9999 marks that there is no next/previous image
    public int nextIndex = 9999;
    /**
     * Both values change only in buildCarouselNotification, when a neighbour exists. They are sent
     * as "nextId" in the navigation intents even when still 9999.
     */
    public int prevIndex = 9999;

    /**
     * Returning null means no client can bind. The class is used only through start requests.
     */
    @Override
    public final IBinder onBind(Intent intent)
    {

        return null;
    }

    /**
     * Reads each extra inside its own try block, so a failing read logs a numbered error and
     * leaves that field at its Java default or earlier value, while the later reads still run.
     * After the extras it loads the carousel file and the current entry's image, k and v values,
     * then delegates all layout and posting to buildCarouselNotification.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Must be set first, because the logging calls below pass context.
        context = this;

        LogDispatcher.logWithContext(this, 2, "NV-UCS", "Update Crousal!!", 0);

        // Set only when present. buildCarouselNotification branches on the values "3" and "6",
        // which choose whether the arrows or the action buttons move between images.
        if(intent.hasExtra("type")){
            type = intent.getStringExtra("type");
        }
        try{
            nid     = intent.getStringExtra("nid");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error6 = ", e), 0);
        }
        // Needed below to read the carousel file and load bitmaps, so it must exist before those
        // calls.
        sdkHelper = new SdkHelper(UpdateCrouselPN.this);

        remoteViews = new RemoteViews(getPackageName(), R.layout.nv_carousel_push_layout);
        notificationManager     = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // getStringExtra returns null when the extra is absent, which replaces the empty default
        // before the builder is created.
        String channelId = "";
        try{
            channelId = intent.getStringExtra("channel");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error54 = ", e), 0);
        }
        // The builder must exist before buildCarouselNotification, which only configures it.
        notificationBuilder = ButtonStyler.createBuilder(UpdateCrouselPN.this, channelId,"UpdateCrouselPN");

        try{
            // Reading through getExtras() throws when the intent has no extras at all. The try
            // block logs that case and leaves the field null.
            journeyInfo    = intent.getExtras().getString("journeyInfo");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error1 = ", e), 0);
        }

        try{
            // If the string cannot be parsed, the error is logged and savedIconArray stays null.
            // The later null checks then skip the saved icon and leave it out of the navigation
            // intents.
            savedIconArray    = new JSONArray(intent.getStringExtra("crouselSavedIconArray"));
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error2 = ", e), 0);
        }

        try{
            statsUrl   =  intent.getStringExtra("stats_url");

        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error55 = ", e), 0);
        }

        try{
            // The extra is named "nextId" because the previous and next intents put the requested
            // neighbour index under that key.
            currentId = intent.getIntExtra("nextId", 0);
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error4 = ", e), 0);
        }

        try{
            notificationId = intent.getIntExtra("notiID", 0);
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error5 = ", e), 0);
        }


        try{
            url             = intent.getStringExtra("url");
            // Normalised to "" so the click and navigation intents carry a non-null string.
            if (url == null) {
                url = "";
            }
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error7 = ", e), 0);
        }
        try{
            target          = intent.getStringExtra("target");
            // Normalised to "" for the same reason as url.
            if (target == null) {
                target = "";
            }
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error8 = ", e), 0);
        }


        // One file per notification, keyed by nid. For example, nid "42" gives
        // "crousel_file_custom_42.txt", and a null nid becomes "crousel_file_custom_null.txt"
        // through string concatenation.
        String fileName = "crousel_file_custom_"+ nid + ".txt";

        //read from file
        carouselData = sdkHelper.readJsonFile(1, context, fileName);

        try {
            // getJSONObject throws when currentId is outside the array. The exception is logged
            // and frameBitmap stays null, so the frame view gets no image.
            String imageName = carouselData.getJSONObject(currentId).getString("imageName");
            frameBitmap  = sdkHelper.loadBitmap(imageName, "CrouselFolder");

        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error9 = ", e), 0);
        }

        try {
            // The "k" value becomes the target of the image click intent built later.
            primaryTarget = carouselData.getJSONObject(currentId).getString("k");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error10 = ", e), 0);
        }
        try {
            // The "v" value becomes both "activityToLaunch" and "url" of the image click intent,
            // so tapping the picture opens what the current entry names rather than the
            // notification-wide url.
            activityValue = carouselData.getJSONObject(currentId).getString("v");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error11 = ", e), 0);
        }

        try{
            actionParamsArray = intent.getStringExtra("actionParamsArray");
        }catch(Exception e){
            LogDispatcher.logWithContext(context,
                    1,
                    "NV-UCS",
                    MessageBuilder.build("Error12 = ", e), 0);
        }

        try{
            tag     = intent.getStringExtra("tag");
        }catch(Exception e){
            LogDispatcher.logWithContext(context,
                    1,
                    "NV-UCS", MessageBuilder.build("Error13 = ", e), 0);
        }

        try{
            title   = intent.getStringExtra("title");
        }catch(Exception e){
            LogDispatcher.logWithContext(context,
                    1,
                    "NV-UCS", MessageBuilder.build("Error14 = ", e), 0);
        }
        try{
            message = intent.getStringExtra("message");
        }catch(Exception e){
            LogDispatcher.logWithContext(context,
                    1,
                    "NV-UCS", MessageBuilder.build("Error15 = ", e), 0);
        }
        try{
            summary   = intent.getStringExtra("summary");
        }catch(Exception e){
            LogDispatcher.logWithContext(context,
                    1,
                    "NV-UCS", MessageBuilder.build("Error16 = ", e), 0);
        }
        try{
            // Read here only so it can be copied into the navigation intents.
            icon    =  intent.getExtras().getString("icon");
        }catch(Exception e){
            LogDispatcher.logWithContext(context,
                    1,
                    "NV-UCS", MessageBuilder.build("Error17 = ", e), 0);
        }
        try{
            // The app icon bitmap, loaded from the package manager for this package.
            ResourceHelper resourceHelper = new ResourceHelper(context);
            smallIconBitmap = resourceHelper.getAppIcon(getPackageManager(), getPackageName());
        }catch(Exception e){
            LogDispatcher.logWithContext(context,
                    1,
                    "NV-UCS", MessageBuilder.build("Error18 = ", e), 0);
        }


        try{
            // The two button titles label the previous and next actions and layout buttons. For
            // type "6" they are also the labels of the link actions, which need both a title and a
            // url.
            button1Title    =  intent.getExtras().getString("btnTitleOne");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error19 = ", e), 0);
        }

        try{
            button1Url      =  intent.getExtras().getString("btnUrlOne");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error20 = ", e), 0);
        }

        try{
            button2Title    =  intent.getExtras().getString("btnTitleTwo");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error21 = ", e), 0);
        }

        try{
            button2Url      =  intent.getExtras().getString("btnUrlTwo");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error22 = ", e), 0);
        }


        try{
            button1Target    =  intent.getExtras().getString("btnTargetOne");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error23 = ", e), 0);
        }

        try{
            button2Target      =  intent.getExtras().getString("btnTargetTwo");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error24 = ", e), 0);
        }

        try{
            actionExtra = intent.getExtras().getString("actionExtra");
        }catch(Exception e){
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error25 = ", e), 0);
        }

        try {
            // Failures here go through ErrorLogger rather than LogDispatcher.
            showHeader = intent.getStringExtra("showHeader");
        } catch (Exception e) {
            ErrorLogger.logError("Error = ", e, 1, "NV-UCS", 0);
        }

        // Logged before the build, so both neighbour indices still show their 9999 starting value
        // here.
        LogDispatcher.logWithContext(context, 1, "NV-UCS", "prevID1 = " + prevIndex
                + "           currID1 = " + currentId
                + "         nextID1 = " + nextIndex, 2);


        // Must run after every field above is filled, since the build reads only fields plus the
        // intent's "monoIcon" extra.
        buildCarouselNotification(intent);

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Configures the builder and layout, wires the click and navigation PendingIntents, posts the
     * notification and stops the service. The order matters: the visibility of arrows and buttons
     * is set several times, and the last call for a view wins. The builder must be fully
     * configured before the final build near the end.
     */
    public final void buildCarouselNotification(Intent intent){

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setVibrate(new long[]{});
        notificationBuilder.setContent(remoteViews);
        notificationBuilder.build();

        // For type "3" the arrows are hidden here. The neighbour block below may make them visible
        // again, and the later type "3" branch hides them once more, so that later call decides.
        if(type.equals("3")){
            remoteViews.setViewVisibility(R.id.nv_carouselNext, View.GONE);
            remoteViews.setViewVisibility(R.id.nv_carouselPrevious, View.GONE);
        }

        // Shows the image of entry currentId.
        remoteViews.setImageViewBitmap(R.id.nv_carouselFrameImages, frameBitmap);

        //set summary
        if(summary != null && !summary.isEmpty()){
            // The summary goes to the system subtext and also into the layout with a bullet
            // prefix. For example, "Sale" is shown as "• Sale".
            notificationBuilder.setSubText(summary);
            remoteViews.setTextViewText(R.id.nv_carouselSummary,
                    "\u2022 " + summary);
        }

        // set header visibility according to android version and the showHeader setting
        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and above the header is always hidden, whatever the extra said.
            showHeader = "no";
        }
        // An explicit value wins. "yes" keeps the header and any other non-empty value such as
        // "no" hides it. Only a null or empty value falls through to the resource check.
        if(showHeader!= null && !showHeader.isEmpty() ) {
            if(!showHeader.equals("yes")){
                remoteViews.setViewVisibility(R.id.headerLayout,View.GONE);
            }
        }else {
            // The integer resource "nvShowHeaderCustomNotif" is looked up by name. A value of 0
            // hides the header. A value of 1, any other value, or a missing resource leaves the
            // layout's default visibility.
            int resourceID = context.getResources().getIdentifier("nvShowHeaderCustomNotif",
                    "integer", context.getPackageName());
            if(resourceID != 0) {
                int nvShowNotifHeader = context.getResources().getInteger(resourceID);
                if(nvShowNotifHeader == 1){
                }else if(nvShowNotifHeader == 0){
                    remoteViews.setViewVisibility(R.id.headerLayout,View.GONE);
                }
            }
        }

        // The app name comes from the application label. If the label has no resource id, the
        // "app_name" string resource is used, and an empty string when neither exists.
        int stringId = getApplicationInfo().labelRes;
        if(stringId != 0) {
            String name = getResources().getString(stringId);
            remoteViews.setTextViewText(R.id.nv_carouselAppName , name);
        }else {
            int appName = getResources().getIdentifier("app_name", "string", getPackageName());
            if(appName != 0) {
                String name = getResources().getString(appName);

                if (!name.isEmpty() && !name.equals(null)) {
                    remoteViews.setTextViewText(R.id.nv_carouselAppName , name);
                } else {
                    remoteViews.setTextViewText(R.id.nv_carouselAppName , "");
                }
            } else {
                remoteViews.setTextViewText(R.id.nv_carouselAppName , "");
            }
        }

        String am_pm;
        // Builds a 12-hour clock string from the device's current time. For example, 13:05 becomes
        // "1:05 PM", 00:30 becomes "12:30 AM", and 12:45 becomes hour 0 then 12, giving "12:45
        // PM".
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);

        if (hour >= 12) {
            hour -= 12;
            am_pm = "PM";
            if (hour == 0)
                hour = 12;
        } else {
            am_pm = "AM";
            if (hour == 0)
                hour = 12;
        }

        int minute = c.get(Calendar.MINUTE);
        String timeText;
        // Pads single-digit minutes. For example, minute 7 gives "9:07 AM" rather than "9:7 AM".
        if(minute < 10){
            timeText = hour + ":" + "0"+ minute + " "
                    + am_pm;
        } else {
            timeText = hour + ":" + minute + " "
                    + am_pm;
        }

        // Set on every redraw, so the shown time is when the current image was drawn, not when the
        // first one was posted.
        remoteViews.setTextViewText(R.id.nv_carouselTime, timeText);

        // mono icon setup
        Boolean useDefaultMonoIcon = false;
        // Small icon lookup order: a drawable named by the "monoIcon" extra, otherwise a drawable
        // named by the string resource "nv_monoImageName", otherwise the "sm_push_logo" drawable.
        // If none of these resolve, the builder keeps whatever small icon it had from
        // createBuilder.
        if(intent.hasExtra("monoIcon")) {
            String imagePath = intent.getExtras().getString("monoIcon");
            if (!imagePath.isEmpty() && !imagePath.equals(null) && !imagePath.equals("")) {
                int imageResourceId = getResources().getIdentifier(imagePath, "drawable", getPackageName());
                if (imageResourceId != 0) {
                    notificationBuilder.setSmallIcon(imageResourceId);
                } else {
                    useDefaultMonoIcon = true;
                }
            } else {
                useDefaultMonoIcon = true;
            }
        } else {
            // check name from string resources
            int monoImageName = getResources().getIdentifier("nv_monoImageName", "string", getPackageName());
            if(monoImageName != 0) {
                String imageName = getString(monoImageName);
                int imgeId =  getResources().getIdentifier(imageName, "drawable", getPackageName());
                if(imgeId != 0) {
                    notificationBuilder.setSmallIcon(imgeId);
                }else{
                    useDefaultMonoIcon = true;
                }
            } else {
                useDefaultMonoIcon = true;
            }
        }
        // Any failed lookup above sets this flag and leads to the same fallback drawable.
        if(useDefaultMonoIcon == true) {
            int defaultMonoImageId = getResources().getIdentifier("sm_push_logo", "drawable", getPackageName());
            if(defaultMonoImageId != 0){
                notificationBuilder.setSmallIcon(defaultMonoImageId);
            }
        }

        // Uses the "push_small_icon_background" colour resource when it exists and loads.
        // Otherwise a fixed literal colour is set on both failure paths.
        int backgroundColor = getResources().getIdentifier("push_small_icon_background", "color", getPackageName());
        if(backgroundColor != 0) {
            try {
                int color = getResources().getColor(backgroundColor);
                notificationBuilder.setColor(color);
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 1, "NV-UCS", " Push MonoIcon Color is not defined!!", 0);
                notificationBuilder.setColor(Color.parseColor("#a03844"));
            }
        } else {
            notificationBuilder.setColor(Color.parseColor("#a03844"));
        }

        // Fills the layout's own small icon view with the app icon bitmap, separate from the
        // builder's small icon.
        remoteViews.setImageViewBitmap(R.id.nv_carouseSmallIcon, smallIconBitmap);

        try {
            // The body click intent carries clickType "0" and callToAction "0", and uses the
            // notification-wide url and target rather than the current entry's values.
            clickIntent = new Intent(context, NVClickHandler.class);
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error30 = " + e, 0);
        }
        try {
            clickIntent.putExtra("activityToLaunch", url);
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error31 = " + e, 0);
        }
        try {
            clickIntent.putExtra("actionParamsArray", actionParamsArray);
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error32 = " + e, 0);
        }
        try {
            clickIntent.putExtra("clickType", "0");
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error33 = " + e, 0);
        }
        try {
            clickIntent.putExtra("type", type);
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error34 = " + e, 0);
        }
        try {
            clickIntent.putExtra("target", target);
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error35 = " + e, 0);
        }
        try {
            clickIntent.putExtra("callToAction", "0");
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error36 = " + e, 0);
        }
        try {
            clickIntent.putExtra("actionExtra", actionExtra);
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error37 = " + e, 0);
        }
        try {
            clickIntent.putExtra("url", url);
            clickIntent.putExtra("stats_url", statsUrl);
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error38 = " + e, 0);
        }
        try {
            clickIntent.putExtra("journeyInfo", journeyInfo);
        }catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error39 = " + e, 0);
        }
        try {
            if (nid != null) {
                clickIntent.putExtra("nid", nid);
            }
            if (tag != null) {
                clickIntent.putExtra("tag", tag);
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error40 = " + e, 0);
        }
        try {
            clickIntent.putExtra("sourceOfClick", "source-push");
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Every PendingIntent here has an immutable, fixed set of extras. Intents that differ
            // only in extras would match each other, so each one gets a request code from the
            // current time plus a distinct offset: body +0, image +1, previous −1, next +1 as a
            // service, link buttons +2 and +3. The cast binds before the offset, so the truncated
            // millisecond value is shifted.
            PendingIntent clickPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(clickPendingIntent);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error41 = ", e), 0);
        }

        Intent imageClickIntent = null;
        try {
            // The image click intent describes the current entry. It uses "v" as activityToLaunch
            // and url, "k" as target, and currentId as both actionType and callToAction. For
            // example, currentId 2 sends "2" for both.
            imageClickIntent = new Intent(context, NVClickHandler.class);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error42 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("type", type);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error45 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("activityToLaunch", activityValue);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error43 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("actionParamsArray", actionParamsArray);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error44 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("actionType", currentId + "");
            imageClickIntent.putExtra("callToAction", currentId + "");
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error46 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("target", primaryTarget);
            imageClickIntent.putExtra("stats_url", statsUrl);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error47 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("journeyInfo", journeyInfo);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error48 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("actionExtra", actionExtra);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error49 = " + e, 0);
        }
        try {
            if (nid != null) {
                imageClickIntent.putExtra("nid", nid);
            }
            if (tag != null) {
                imageClickIntent.putExtra("tag", tag);
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error50 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("url", activityValue);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "Error38 = " + e, 0);
        }
        try {
            imageClickIntent.putExtra("sourceOfClick", "source-push");
            imageClickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent imageClickPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis() + 1, imageClickIntent, PendingIntent.FLAG_IMMUTABLE);
            // Attached only to the frame image view, so a tap on the picture and a tap elsewhere
            // on the notification open different things.
            remoteViews.setOnClickPendingIntent(R.id.nv_carouselFrameImages, imageClickPendingIntent);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error51 = ", e), 0);
        }

        try
        {
            // Neighbours exist only inside the array bounds. With 4 entries, currentId 0 gives
            // prev 9999 and next 1, currentId 3 gives prev 2 and next 9999, and a single entry
            // leaves both at 9999. If carouselData is null, length() throws, the exception is
            // logged, and the visibility steps below are skipped.
            int previous = currentId-1;
            if(previous >= 0){
                prevIndex = previous;
            }

            if(currentId < carouselData.length()-1){
                nextIndex = currentId+1;
            }

            // An arrow is shown only when it has a neighbour to move to.
            if(prevIndex == 9999){
                remoteViews.setViewVisibility(R.id.nv_carouselPrevious, View.GONE);
            }else {
                remoteViews.setViewVisibility(R.id.nv_carouselPrevious, View.VISIBLE);
            }

            if(nextIndex == 9999){
                remoteViews.setViewVisibility(R.id.nv_carouselNext, View.GONE);
            }else {
                remoteViews.setViewVisibility(R.id.nv_carouselNext, View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error43 = ", e), 0);
        }

        LogDispatcher.logWithContext(context, 1, "NV-UCS", "prevID2 = " + prevIndex + " currID2 = " + currentId + " nextID2 = " + nextIndex, 2);

        Intent previousImageUpdateIntent = null;
        try {
            // Restarts this service for the previous image. Every extra read in onStartCommand is
            // copied forward, because the new run has only this intent and the file. showHeader is
            // copied after any forcing above, so on API 31 and above the next run receives "no".
            previousImageUpdateIntent = new Intent(this, UpdateCrouselPN.class);

            previousImageUpdateIntent.putExtra("nextId", prevIndex);
            previousImageUpdateIntent.putExtra("notiID", notificationId);
            previousImageUpdateIntent.putExtra("nid", nid);
            previousImageUpdateIntent.putExtra("tag", tag);
            previousImageUpdateIntent.putExtra("title", title);
            previousImageUpdateIntent.putExtra("message", message);
            previousImageUpdateIntent.putExtra("summary", summary);
            previousImageUpdateIntent.putExtra("type", type);
            previousImageUpdateIntent.putExtra("icon", icon);
            // Turned back into a string because onStartCommand parses this extra from a string.
            if(savedIconArray != null){
                previousImageUpdateIntent.putExtra("crouselSavedIconArray", savedIconArray.toString());
            }
            previousImageUpdateIntent.putExtra("btnTitleOne", button1Title);
            previousImageUpdateIntent.putExtra("btnUrlOne", button1Url);
            previousImageUpdateIntent.putExtra("btnTitleTwo", button2Title);
            previousImageUpdateIntent.putExtra("btnUrlTwo", button2Url);
            previousImageUpdateIntent.putExtra("actionExtra", actionExtra);
            previousImageUpdateIntent.putExtra("btnTargetOne", button1Target);
            previousImageUpdateIntent.putExtra("btnTargetTwo", button2Target);
            previousImageUpdateIntent.putExtra("target", target);
            previousImageUpdateIntent.putExtra("url", url);
            previousImageUpdateIntent.putExtra("stats_url", statsUrl);
            previousImageUpdateIntent.putExtra("showHeader", showHeader);
            if(actionParamsArray != null){
                previousImageUpdateIntent.putExtra("actionParamsArray",actionParamsArray);
            }
            if(journeyInfo != null){
                previousImageUpdateIntent.putExtra("journeyInfo",journeyInfo);
            }
        }
        catch (Exception e)
        {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "ClassNotFoundException = " + e, 0);
        }

        Intent nextImageUpdateIntent = null;
        try
        {
            // Same payload as the previous intent. Only "nextId" differs and carries nextIndex.
            nextImageUpdateIntent = new Intent(this, UpdateCrouselPN.class);

            nextImageUpdateIntent.putExtra("nextId", nextIndex);
            nextImageUpdateIntent.putExtra("notiID", notificationId);
            nextImageUpdateIntent.putExtra("nid", nid);
            nextImageUpdateIntent.putExtra("tag", tag);
            nextImageUpdateIntent.putExtra("title", title);
            nextImageUpdateIntent.putExtra("message", message);
            nextImageUpdateIntent.putExtra("summary", summary);
            nextImageUpdateIntent.putExtra("type", type);
            nextImageUpdateIntent.putExtra("icon", icon);
            nextImageUpdateIntent.putExtra("target", target);
            nextImageUpdateIntent.putExtra("url", url);
            if(savedIconArray != null){
                nextImageUpdateIntent.putExtra("crouselSavedIconArray", savedIconArray.toString());
            }
            nextImageUpdateIntent.putExtra("btnTitleOne", button1Title);
            nextImageUpdateIntent.putExtra("btnUrlOne", button1Url);
            nextImageUpdateIntent.putExtra("btnTitleTwo", button2Title);
            nextImageUpdateIntent.putExtra("btnUrlTwo", button2Url);
            nextImageUpdateIntent.putExtra("actionExtra", actionExtra);
            nextImageUpdateIntent.putExtra("btnTargetOne", button1Target);
            nextImageUpdateIntent.putExtra("btnTargetTwo", button2Target);
            nextImageUpdateIntent.putExtra("stats_url", statsUrl);
            nextImageUpdateIntent.putExtra("showHeader", showHeader);
            if(actionParamsArray != null){
                nextImageUpdateIntent.putExtra("actionParamsArray",actionParamsArray);
            }
            if(journeyInfo != null){
                nextImageUpdateIntent.putExtra("journeyInfo",journeyInfo);
            }

        }
        catch (Exception e)
        {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", "ClassNotFoundException = " + e, 0);
        }

        // Created even when there is no previous image. It is added as a system action only when
        // prevIndex names a real entry.
        previousImageUpdatePendingIntent = PendingIntent.getService(UpdateCrouselPN.this, (int) System.currentTimeMillis() - 1, previousImageUpdateIntent, PendingIntent.FLAG_IMMUTABLE);
        if (prevIndex != 9999) {
            // The previous action is labelled with button1Title, and the next action below with
            // button2Title.
            notificationBuilder.addAction(R.drawable.small, button1Title, previousImageUpdatePendingIntent);
        }

        nextImageUpdatePendingIntent = PendingIntent.getService(UpdateCrouselPN.this, (int) System.currentTimeMillis() + 1, nextImageUpdateIntent, PendingIntent.FLAG_IMMUTABLE);
        if (nextIndex != 9999) {
            notificationBuilder.addAction(R.drawable.small, button2Title, nextImageUpdatePendingIntent);
        }

        // Type "6" moves through images with the arrow views, whose visibility was set from the
        // neighbour indices above. Type "3" hides the arrows and uses the two layout action
        // buttons for previous and next instead.
        if(type.equals("6"))
        {
            remoteViews.setOnClickPendingIntent(R.id.nv_carouselPrevious, previousImageUpdatePendingIntent);

            remoteViews.setOnClickPendingIntent(R.id.nv_carouselNext, nextImageUpdatePendingIntent);
        }
        else if(type.equals("3"))
        {
            remoteViews.setViewVisibility(R.id.nv_carouselPrevious, View.GONE);
            remoteViews.setViewVisibility(R.id.nv_carouselNext, View.GONE);

            if (prevIndex != 9999){
                remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn1, previousImageUpdatePendingIntent);
            }

            if (nextIndex != 9999){
                remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn2, nextImageUpdatePendingIntent);
            }
        }

        // When no title is given, the layout buttons read "Previous" and "Next".
        String prevBtnText = "Previous";
        String nextBtnText = "Next";
        if(button1Title != null && !button1Title.isEmpty()){
            prevBtnText = button1Title;
        }
        if(button2Title != null && !button2Title.isEmpty()){
            nextBtnText = button2Title;
        }
        remoteViews.setTextViewText(R.id.nv_carouselActionBtn1, prevBtnText);
        remoteViews.setTextViewText(R.id.nv_carouselActionBtn2, nextBtnText);
        Boolean hideSmallIcon = false;

        // For type "6" each layout button opens a link through NVClickHandler and also becomes a
        // system action. A button is hidden unless both its title and its url are non-empty. With
        // both neighbours and both links present, four actions are added to the builder.
        if(type.equals("6")){
            if( button1Title != null && button1Url!= null && !button1Title.isEmpty() && !button1Url.isEmpty() ){

                try{
                    // A local variable that shadows the clickIntent field. The body click intent
                    // set earlier is not changed.
                    Intent clickIntent = new Intent(UpdateCrouselPN.this, NVClickHandler.class);
                    clickIntent.putExtra("activityToLaunch", button1Url);
                    clickIntent.putExtra("actionParamsArray", actionParamsArray);
                    clickIntent.putExtra("clickType", "1");
                    clickIntent.putExtra("type", type);
                    clickIntent.putExtra("target", button1Target);
                    clickIntent.putExtra("url", button1Url);
                    clickIntent.putExtra("notiID", notificationId);
                    clickIntent.putExtra("callToAction", "1");
                    clickIntent.putExtra("actionExtra", actionExtra);
                    clickIntent.putExtra("tag", tag);
                    clickIntent.putExtra("nid", nid);
                    clickIntent.putExtra("journeyInfo", journeyInfo);
                    clickIntent.putExtra("stats_url", statsUrl);
                    clickIntent.putExtra("showHeader", showHeader);
                    clickIntent.putExtra("sourceOfClick", "source-push");
                    clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Offset +2 keeps this request code apart from the body, image and navigation
                    // intents of the same redraw.
                    PendingIntent pendingIntent1 = PendingIntent.getActivity(UpdateCrouselPN.this, (int) System.currentTimeMillis() + 2, clickIntent, PendingIntent.FLAG_IMMUTABLE);

                    notificationBuilder.addAction(NONE, button1Title, pendingIntent1);
                    remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn1, pendingIntent1);
                }catch(Exception e){
                    LogDispatcher.logWithContext(this, 1, "NV-UCS", MessageBuilder.build("Error56 = ", e), 0);
                }
            } else {
                // hide action button view if they are not available for show
                remoteViews.setViewVisibility(R.id.nv_carouselActionBtn1, View.GONE);
            }

            if( button2Title != null && button2Url!= null && !button2Title.isEmpty() && !button2Url.isEmpty() ){

                try{
                    Intent clickIntent = new Intent(UpdateCrouselPN.this, NVClickHandler.class);
                    clickIntent.putExtra("activityToLaunch", button2Url);
                    clickIntent.putExtra("actionParamsArray", actionParamsArray);
                    clickIntent.putExtra("clickType", "2");
                    clickIntent.putExtra("type", type);
                    // "TIME" is added only when button2Url parses as a decimal long.
                    try {
                        // For example, a button2Url of "42" adds TIME 42L. A url that is not a
                        // number throws, the error is logged, and the rest of the intent is still
                        // filled.
                        clickIntent.putExtra("TIME", Long.parseLong(button2Url));
                    } catch (NumberFormatException e) {
                        LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error57 = ", e), 0);
                    }
                    clickIntent.putExtra("notiID", notificationId);
                    clickIntent.putExtra("target", button2Target);
                    clickIntent.putExtra("url", button2Url);
                    clickIntent.putExtra("callToAction", "2");
                    clickIntent.putExtra("actionExtra", actionExtra);
                    clickIntent.putExtra("journeyInfo", journeyInfo);
                    clickIntent.putExtra("stats_url", statsUrl);
                    clickIntent.putExtra("showHeader", showHeader);
                    clickIntent.putExtra("sourceOfClick", "source-push");
                    // Unlike button 1, which puts tag and nid even when null, button 2 adds them
                    // only when they are non-null.
                    if (tag != null) {
                        clickIntent.putExtra("tag", tag);
                    }
                    if (nid != null) {
                        clickIntent.putExtra("nid", nid);
                    }
                    clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent pendingIntent2 = PendingIntent.getActivity(UpdateCrouselPN.this, (int) System.currentTimeMillis() + 3, clickIntent, PendingIntent.FLAG_IMMUTABLE);
                    notificationBuilder.addAction(NONE, button2Title, pendingIntent2);
                    remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn2, pendingIntent2);

                }catch(Exception e){
                    LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error49 = ", e), 0);
                }

            } else {
                remoteViews.setViewVisibility(R.id.nv_carouselActionBtn2, View.GONE);
            }

        }

        try {
            if(savedIconArray != null){
                // getJSONObject(0) throws on an empty array. The empty catch below swallows that,
                // and the app icon is used as the large icon instead.
                String savedIcon = savedIconArray.getJSONObject(0).getString("icon");

                if(savedIcon != null && !savedIcon.isEmpty()){

                    Bitmap largeIcon;

                    largeIcon = sdkHelper.loadBitmap(savedIcon, "CrouselIconFolder");

                    if(largeIcon != null){
                        notificationBuilder.setLargeIcon(largeIcon);
                        // Records that a saved icon was set as the large icon, so the app icon
                        // fallback below is skipped.
                        hideSmallIcon = true;
                    }
                }
            }
        } catch (Exception e) {
            // a missing saved icon falls back to the app icon below
        }
        if(hideSmallIcon == false){
            notificationBuilder.setLargeIcon(smallIconBitmap);
        }

        // The notification that gets posted is built here, after every builder change above.
        notification = notificationBuilder.build();

        // For example, nid "1234" posts under id 1234, while a nid of "abc" or null fails to parse
        // (parseInt throws NumberFormatException on null too) and posts under the notiID value.
        int postedId = notificationId;
        try {
            postedId = Integer.parseInt(nid);
        } catch (NumberFormatException e) {
            LogDispatcher.logWithContext(context, 1, "NV-UCS", MessageBuilder.build("Error58 = ", e), 0);
        }
        if(tag != null && (!tag.equals("")) && (!tag.isEmpty())){
            // Posting again with the same tag and numeric id replaces the notification already
            // shown, which is how the carousel moves to another image in place. The id is nid as
            // a decimal int; a missing or non-numeric nid falls back to the notiID value passed
            // along in the intents, so the redraw is still posted and the next one replaces it.
            notificationManager.notify(tag, postedId, notification);

        }else{
            // A tagged and an untagged notification with the same id are separate entries. Each
            // redraw therefore stays in the same branch only because the navigation intents
            // forward the same tag.
            notificationManager.notify(postedId, notification);

        }

        // Stops after posting. Later image changes arrive as new starts through the PendingIntents
        // attached above.
        UpdateCrouselPN.this.stopSelf();
    }

}
