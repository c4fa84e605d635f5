/*
 * Carries out what the user does on an in-app message. A nested bridge exposes methods to page
 * script: dial, copy, open an activity, a web page or another app, share, survey events and
 * stop-showing. The outer methods report views and clicks through the manager, start click
 * handling, parse color strings and record when a message may show again. The context, message
 * data and manager are set once in the constructor and read by both the bridge and the outer
 * methods. Show-again state lives in two places: static JSON arrays on WelmeTixSdk that last only
 * as long as the process, and a JSON list in the manager's SharedPreferences under
 * NV_ClosedNotificationList that holds resume dates.
 */
package inapp;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import app.events.EventReporter;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.util.TimeUtils;
import com.welmetix.welmetix.internal.NVClickHandler;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.model.WelmeTixSdk;

public final class InAppActionHandler {
    public Context context;
    public InAppNotificationData notification;
    public InAppManager notifier;
    public EventReporter analytics;

    /**
     * One bridge per handler; its methods read the outer context and notification fields when they
     * are called, not when the bridge is created.
     */
    public JavascriptBridge bridge = new JavascriptBridge();

    /**
     * Methods marked JavascriptInterface can be called from script in a WebView that has this
     * object added, and such calls run on a WebView background thread rather than the UI thread.
     */
    public class JavascriptBridge {

        @android.webkit.JavascriptInterface
        public void call(String str) {
            try {
                LogDispatcher.logWithContext(context, 2, "NV-IAM", "call", 0);
                // Each bridge click reports the same event name with its own numeric code, 15.0 to
                // 15.5, so the codes tell the actions apart.
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.4, null, "banner");
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user must still place the call; a failure such as
                // having no dialer is logged.
                Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:"+str));
                context.startActivity(intent);
            } catch (Exception e){
                ErrorLogger.logError("Error5 = ", e, 1, "NV-IAM", 0);
            }
        }

        @android.webkit.JavascriptInterface
        public void copyToClipboard(String str) {
            LogDispatcher.logWithContext(context, 2, "NV-IAM", "copyToClipboard", 0);
            EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.5, null, "banner");

            // The toast text comes from a string resource named message_copied, looked up by name
            // in the host package. When that id is 0 or the text is empty, a fixed English message
            // is used instead.
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", str);
            clipboard.setPrimaryClip(clip);

            String packageName = context.getPackageName();
            int resourceId = context.getResources().getIdentifier("message_copied", "string", packageName);
            if (resourceId != 0) {
                String toastMessage = context.getString(resourceId);
                if (!toastMessage.isEmpty() && !toastMessage.equals(null)) {
                    Toast.makeText(context, toastMessage,Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Message has been copied",Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(context, "Message has been copied",Toast.LENGTH_LONG).show();
            }

        }

        @android.webkit.JavascriptInterface
        public void openInApp(String str) {
            try {
                LogDispatcher.logWithContext(context, 2, "NV-IAM", "javaScriptInterface openInApp", 0);
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.0, null, "banner");
                // str must be the fully qualified name of an activity class.
                // ClassNotFoundException is caught and logged. NEW_TASK lets a non-activity
                // context start it, and CLEAR_TOP with SINGLE_TOP reuses an instance already on
                // the back stack.
                Intent intent = new Intent(context, Class.forName(str));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                ErrorLogger.logError("Error1 = ", e, 1, "NV-IAM", 0);
            }

        }

        @android.webkit.JavascriptInterface
        public void openWeb(String str) {
            try {
                LogDispatcher.logWithContext(context, 2, "NV-IAM", "openWeb", 0);
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.1, null, "banner");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW on the parsed URI lets the system choose a handler, such as a
                // browser for an http link; when no app can handle it, the exception is logged.
                intent.setData(Uri.parse(str));
                context.startActivity(intent);
            } catch (Exception e) {
                ErrorLogger.logError("Error2 = ", e, 1, "NV-IAM", 0);
            }
        }

        @android.webkit.JavascriptInterface
        public void openThirdPartyApp(String str) {
            try {
                LogDispatcher.logWithContext(context, 2, "NV-IAM", "openThirdPartyApp", 0);
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.2, null, "banner");
                // str is a package name. An installed app with a launcher entry is opened;
                // otherwise openPlayStore shows that package's store page.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(str);
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                } else {
                    openPlayStore(context,str);
                }
            } catch (Exception e) {
                ErrorLogger.logError("Error3 = ", e, 1, "NV-IAM", 0);
            }

        }

        @android.webkit.JavascriptInterface
        public void share(String str) {
            try {
                LogDispatcher.logWithContext(context, 2, "NV-IAM", "share", 0);
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.3, null, "banner");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, str);
                sendIntent.setType("text/plain");
                // The chooser makes the user pick the target app on every share, even if a default
                // app is set for plain text.
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            } catch (Exception e) {
                ErrorLogger.logError("Error4 = ", e, 1, "NV-IAM", 0);
            }

        }

        @android.webkit.JavascriptInterface
        public void stopShowAgain(String surveyStatus) {
            // The argument is only logged; like the no-argument overload, this saves the
            // show-again state through saveDismissState.
            LogDispatcher.log(2, "NV-IAM", "Javascript Function Called from Backend.\nURL = "+surveyStatus, 2);

            // The null check only chooses the log text; the code continues either way.
            if(notification != null){
                LogDispatcher.log(2, "NV-IAM", "Found ND(s) NOT NULL.", 2);
            } else {
                LogDispatcher.log(2, "NV-IAM", "Found ND(s) NULL.", 2);
            }
            saveDismissState();
        }

        @android.webkit.JavascriptInterface
        public void surveyAttempt(String surveyStatus) {
            LogDispatcher.log(2, "NV-IAM", "Survey Attempted..!", 0);
            // The status string from script is passed on unchanged with the survey event.
            EventReporter.reportSurvey("Survey Attempt", "Survey attempted successfully.", 14.0, surveyStatus);
        }

        @android.webkit.JavascriptInterface
        public void surveySubmit(String surveyStatus) {
            LogDispatcher.log(2, "NV-IAM", "Survey Submittted..!", 0);
            EventReporter.reportSurvey("Survey Submit", "Survey submitted successfully.", 14.1, surveyStatus);
        }

        @android.webkit.JavascriptInterface
        public void stopShowAgain() {
            LogDispatcher.log(2, "NV-IAM", "Javascript Function Called from Backend", 2);

            if(notification != null){
                LogDispatcher.log(2, "NV-IAM", "Found ND(s) NOT NULL.", 2);
            } else {
                LogDispatcher.log(2, "NV-IAM", "Found ND(s) NULL.", 2);
            }
            saveDismissState();
        }
    }

    /**
     * Stores the context, message and manager that every other method reads; none are checked for
     * null here.
     */
    public InAppActionHandler(Context context, InAppNotificationData inAppNotificationData, InAppManager notificationHelper) {
        this.context = context;
        this.notification = inAppNotificationData;
        this.notifier = notificationHelper;
        this.analytics = new EventReporter();
    }

    /**
     * Tries the market: scheme first, which an installed store app handles. If no activity can
     * handle it, the https-less web store URL is opened instead. Only ActivityNotFoundException is
     * caught, so a failure in the fallback goes up to the caller, such as the catch in
     * openThirdPartyApp.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            LogDispatcher.logWithContext(context, 2, "NV-IAM", "onGoToAnotherInAppStore", 0);
            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appStoreIntent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(appStoreIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appStoreIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id="+packageName));
            context.startActivity(appStoreIntent);
        }
    }

    /**
     * Dismisses the dialog only when dismissData has a "dismiss" key whose string value is exactly
     * "1". For example {"dismiss":"1"} closes it, while {"dismiss":"0"} or a missing key leaves it
     * open. Errors, including a null dismissData, are logged.
     */
    public final void checkDismiss(DialogInterface dialog){
        try {
            LogDispatcher.logWithContext(this.context, 2, "NV-IAM", "check_for_dismiss", 0);
            if (this.notification.dismissData.has("dismiss")) {
                String dismiss = this.notification.dismissData.getString("dismiss");
                if (dismiss != null && dismiss.equals("1")) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error13 = ", e, 1, "NV-IAM", 0);
        }

    }

    /**
     * markClicked's result picks the event label, "uniqueClick" when true and "click" otherwise.
     * The label is stored in the shared notifier.message field just before startFetch, which is
     * given only the notification, so the label must be set first.
     */
    public final void notifyServerClicks(){
        try {
            LogDispatcher.logWithContext(this.context, 2, "NV-IAM", "notify_server_clicks", 0);
            boolean notifyClick = this.notifier.markClicked(this.notification.notificationId);
            if (notifyClick) {
                this.notifier.message = "uniqueClick";
            } else {
                this.notifier.message = "click";
            }
            this.notifier.startFetch(this.notification);
        } catch (Exception e) {
            ErrorLogger.logError("Error11 = ", e, 1, "NV-IAM", 0);
        }

    }

    /**
     * Same pattern as notifyServerClicks: checkFirstView's result picks "uniqueView" or "view",
     * and the label is written into notifier.message before startFetch runs.
     */
    public final void notifyServerViews(){
        try {
            LogDispatcher.logWithContext(this.context, 2, "NV-IAM", "notify_server_views", 0);
            boolean notifyView = this.notifier.checkFirstView(this.notification.notificationId, true);
            if (notifyView) {
                this.notifier.message = "uniqueView";
            } else {
                this.notifier.message = "view";
            }
            this.notifier.startFetch(this.notification);
        } catch (Exception e) {
            ErrorLogger.logError("Error12 = ", e, 1, "NV-IAM", 0);
        }

    }

    /**
     * Builds an intent for NVClickHandler with the message id and, for button 1 or 2, that
     * button's URL, target, action params as JSON text and extra JSON. Any other button number
     * sends only the common extras. A null field such as primaryActionParams throws on toString
     * and is caught by the outer handler before anything starts, while a failure to start the
     * activity is logged by the inner one.
     */
    public final void launchClickAction(InAppNotificationData inAppNotificationData, int buttonNumber) {
        try {
            LogDispatcher.logWithContext(this.context, 2, "NV-IAM", "click action", 0);
            EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.15, null, "banner");
            Intent i = new Intent(this.context, NVClickHandler.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("isFromInApp", true);
            i.putExtra("sourceOfClick", "source-surveyBanner");
            i.putExtra("nid", inAppNotificationData.notificationId);

            if (buttonNumber == 1) {
                // activityToLaunch and url both carry primaryUrl; button 2 does the same with
                // secondaryUrl.
                i.putExtra("activityToLaunch", inAppNotificationData.primaryUrl);
                i.putExtra("actionParamsArray", inAppNotificationData.primaryActionParams.toString());
                i.putExtra("target", inAppNotificationData.target);
                i.putExtra("url", inAppNotificationData.primaryUrl);
                i.putExtra("clickButton", "1");
                i.putExtra("callToAction", "1");
                // Button 1 sends dismissData as its extra, while button 2 sends
                // secondaryActionExtra.
                i.putExtra("actionExtra", inAppNotificationData.dismissData.toString());
            } else if (buttonNumber == 2) {
                i.putExtra("activityToLaunch", inAppNotificationData.secondaryUrl);
                i.putExtra("actionParamsArray", inAppNotificationData.secondaryActionParams.toString());
                i.putExtra("target", inAppNotificationData.secondaryTarget);
                i.putExtra("url", inAppNotificationData.secondaryUrl);
                i.putExtra("clickButton", "2");
                i.putExtra("callToAction", "2");
                i.putExtra("actionExtra", inAppNotificationData.secondaryActionExtra.toString());
            }
            try {
                this.context.startActivity(i);
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-IAM", "Error11 = "+e, 1);

            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(this.context, 1, "NV-IAM", "Error12 = " + e, 0);
        }

    }

    /**
     * Accepts "#RRGGBB" or "#AARRGGBB" and "rgb(r,g,b)" or "rgba(r,g,b,a)" with a 0–1 alpha. It
     * applies the color to layout where possible and returns the color int. An empty string, or
     * one starting with any other character, returns white and leaves the layout unchanged.
     */
    public final int applyBackgroundColor(String colorCode, ViewGroup layout) {
        LogDispatcher.logWithContext(this.context, 2, "NV-IAM", "setColors", 0);
        if (colorCode.length() == 0) {
            return Color.WHITE;
        }

        if (colorCode.substring(0, 1).equals("#")){
            if(layout != null){
                try {
                    // A bad hex string is only logged here, but the same parse on the return line
                    // then throws to the caller.
                    layout.setBackgroundColor(Color.parseColor(colorCode));
                } catch (Exception e) {
                    ErrorLogger.logError("Error15 = ", e, 1, "NV-IAM", 0);
                }
            }
            return Color.parseColor(colorCode);
        }
        if (colorCode.substring(0, 1).equals("r")) {
            // Takes the text between the first '(' and the last character, removes spaces and
            // splits on commas. For example "rgba(255, 0, 0, 0.5)" becomes [255, 0, 0, 0.5], a
            // fourth part is the alpha, and 0.5*255 = 127.5 is cut to 127, giving
            // argb(127,255,0,0).
            List<String> rgba = Arrays.asList(colorCode.substring(colorCode.indexOf('(') + 1, colorCode.length() - 1).replace(" ", "").split(","));
            float alpha = rgba.size() > 3 ? Float.parseFloat(rgba.get(3)) : 1f;
            int rgb1 = Integer.parseInt(rgba.get(0));
            int rgb2 = Integer.parseInt(rgba.get(1));
            int rgb3 = Integer.parseInt(rgba.get(2));
            try {
                // Kept inside try because layout is not null-checked on this path; the parsed
                // color is returned either way.
                layout.setBackgroundColor(Color.argb((int) (alpha * 255), rgb1, rgb2, rgb3));
            }catch (Exception e) {
                ErrorLogger.logError("Error16 = ", e, 1, "NV-IAM", 0);
            }
            return Color.argb((int) (alpha * 255), rgb1, rgb2, rgb3);

        }
        return Color.WHITE;
    }

    /**
     * Sets the drawable's fill from the same two formats as applyBackgroundColor; a null or empty
     * string leaves it unchanged. No value is returned, and a parse error goes to the caller.
     */
    public final void applyGradientColor(String colorCode, GradientDrawable gradientDrawable) {
        LogDispatcher.logWithContext(this.context, 2, "NV-IAM", "setColors", 0);
        if (colorCode == null || colorCode.length() == 0) {
            return;
        }

        if (colorCode.substring(0, 1).equals("#"))
            gradientDrawable.setColor(Color.parseColor(colorCode));
        else if (colorCode.substring(0, 1).equals("r")) {
            List<String> rgba = Arrays.asList(colorCode.substring(colorCode.indexOf('(') + 1, colorCode.length() - 1).replace(" ", "").split(","));

            float alpha = rgba.size() > 3 ? Float.parseFloat(rgba.get(3)) : 1f;
            int rgb1 = Integer.parseInt(rgba.get(0));
            int rgb2 = Integer.parseInt(rgba.get(1));
            int rgb3 = Integer.parseInt(rgba.get(2));
            // The alpha given here has no effect because the mask below keeps only the low 24
            // bits. For example rgba(16,32,48,0.5) becomes "#102030", which parseColor reads as
            // fully opaque.
            int rgb = Color.argb(1 , rgb1, rgb2, rgb3);

            // alpha is dropped; only the RGB part is applied
            String hexColor = String.format("#%06X", (0xFFFFFF & rgb));
            gradientDrawable.setColor(Color.parseColor(hexColor));
        }
    }

    /**
     * state "crossBtn" selects crossBtnCondition and any other value selects defaultCondition.
     * "501" stores nothing. "0" adds the id once to the in-memory WelmeTixSdk.attributesArray for
     * this session. Any other value is read as a number of days and saved with a resume date in
     * the persisted list.
     */
    public final void setShowingRules(String state) {
        try {
            LogDispatcher.logWithContext(this.context, 2, "NV-IAM", "set InApp Showing Rules", 0);
            String notificationId = this.notification.notificationId;
            String conditionVal;
            if (state.equals("crossBtn")) {
                conditionVal = this.notification.crossBtnCondition;
            } else {
                conditionVal = this.notification.defaultCondition;
            }
            try {
                if (conditionVal.equals("501")) {
                    LogDispatcher.log(2, "NV-IAM", "Banner with NID = "+notificationId+" loads every time.", 0);
                    return;
                }
                // The loop makes the add idempotent: calling twice for the same id still leaves a
                // single {"nid": id} entry.
                if(conditionVal.equals("0")){
                    boolean alreadyStored = false;

                    if (WelmeTixSdk.attributesArray.length() > 0) {
                        for (int i = 0; i < WelmeTixSdk.attributesArray.length(); i++) {
                            if (WelmeTixSdk.attributesArray.getJSONObject(i).getString("nid").equals(notificationId)) {
                                alreadyStored = true;
                                break;
                            }
                        }
                    }
                    if(!alreadyStored){
                        JSONObject filter = new JSONObject();
                        filter.put("nid", notificationId);
                        WelmeTixSdk.attributesArray.put(filter);
                    }
                    LogDispatcher.log(2,"NV-IAM","-- * Per Session Data Saved * --", 2);
                    LogDispatcher.log(2, "NV-IAM", WelmeTixSdk.attributesArray+"", 2);
                } else {
                    JSONArray notificationsArray;
                    // Loads the stored list and removes the first earlier entry for this id, so
                    // the id ends up with one entry holding the newest resume date. A missing,
                    // null or empty stored list starts a new array.
                    if (this.notifier.prefs.contains("NV_ClosedNotificationList")) {
                        String str_array = this.notifier.prefs.getString("NV_ClosedNotificationList", null);
                        if (str_array != null) {
                            notificationsArray = new JSONArray(str_array);
                            if (notificationsArray.length() > 0) {
                                for (int i = 0; i < notificationsArray.length(); i++) {
                                    JSONObject obj = notificationsArray.getJSONObject(i);
                                    if (obj.getString("nid").equals(notificationId)) {
                                        notificationsArray.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                notificationsArray = new JSONArray();
                            }
                        } else {
                            notificationsArray = new JSONArray();
                        }
                    } else {
                        notificationsArray = new JSONArray();
                    }

                    // Days become hours as text. For example "3" gives 3*24 = 72, passed as "72"
                    // to TimeUtils.dateAfterHours. A non-numeric value throws
                    // NumberFormatException, which is logged, and nothing is saved.
                    long hours = (long) (Integer.parseInt(conditionVal) * 24);
                    String resumeDate = TimeUtils.dateAfterHours(String.valueOf(hours));
                    JSONObject obj = new JSONObject();
                    obj.put("nid", notificationId);
                    obj.put("conditionVal", conditionVal);
                    obj.put("resumeDate", resumeDate);
                    notificationsArray.put(obj);

                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a read right after this sees the new list.
                    SharedPreferences.Editor editor = this.notifier.prefs.edit();
                    editor.putString("NV_ClosedNotificationList", notificationsArray.toString());
                    editor.apply();
                    LogDispatcher.log(2, "NV-IAM", "-- * Updated Data Saved * --", 2);
                    LogDispatcher.log(2, "NV-IAM", notificationsArray+"", 2);
                }
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-IAM", "Error6 = " + e, 0);
            }

        } catch (Exception e) {
            LogDispatcher.logWithContext(this.context, 1, "NV-IAM", "Error7 = "+ e, 0);
        }

    }

    /**
     * Unlike setShowingRules, this uses only defaultCondition and first checks the in-memory
     * WelmeTixSdk.eventsArray. If the id is already there, nothing more happens for the rest of
     * the process. Otherwise the id is recorded and the same "501", "0" and days rules are
     * applied.
     */
    public final void saveDismissState() {
        String notificationId = this.notification.notificationId;
        String resumeDate;
        String conditionVal = this.notification.defaultCondition;

        boolean alreadyStored = false;

        if (WelmeTixSdk.eventsArray.length() > 0) {
            for (int i = 0; i < WelmeTixSdk.eventsArray.length(); i++) {
                try {
                    if (WelmeTixSdk.eventsArray.getJSONObject(i).getString("nid").equals(notificationId)) {
                        alreadyStored = true;
                        break;
                    }
                } catch (JSONException e) {
                    // A malformed entry is logged and skipped, and the scan goes on with the next
                    // one.
                    LogDispatcher.log(1, "NV-IAM", "Error8 = "+e, 0);
                }
            }
        }

        if(!alreadyStored) {
            // With "501" the id is never added to eventsArray, so every later call passes the
            // check again and only logs.
            if (!conditionVal.equals("501")) {
                JSONObject filter = new JSONObject();

                try {
                    filter.put("nid", notificationId);
                    WelmeTixSdk.eventsArray.put(filter);
                } catch (JSONException e) {
                    LogDispatcher.log(1, "NV-IAM", "Error9 = "+e, 0);
                }
                LogDispatcher.log(1, "NV-IAM","----------Data stored in SurveyList---------", 2);
                LogDispatcher.log(1, "NV-IAM", WelmeTixSdk.eventsArray+"", 2);
            }

            try {
                if (conditionVal.equals("501")) {
                    LogDispatcher.log(2, "NV-IAM", "Banner with NID = "+notificationId+" loads every time.", 0);
                } else if(conditionVal.equals("0")){
                    boolean alreadyPresent = false;

                    if (WelmeTixSdk.attributesArray.length() > 0) {
                        for (int i = 0; i < WelmeTixSdk.attributesArray.length(); i++) {
                            if (WelmeTixSdk.attributesArray.getJSONObject(i).getString("nid").equals(notificationId)) {
                                alreadyPresent = true;
                                break;
                            }
                        }
                    }

                    if(!alreadyPresent){
                        JSONObject object = new JSONObject();
                        object.put("nid", notificationId);
                        WelmeTixSdk.attributesArray.put(object);
                    }
                    LogDispatcher.log(2, "NV-IAM", "--------Per Session Data Saved---------", 2);
                    LogDispatcher.log(2, "NV-IAM", WelmeTixSdk.attributesArray+"", 2);
                } else {
                    JSONArray notifications_array;
                    // Same load-and-replace as in setShowingRules: any earlier entry for this id
                    // is dropped before the new one is appended.
                    if (this.notifier.prefs.contains("NV_ClosedNotificationList")) {
                        String str_array = this.notifier.prefs.getString("NV_ClosedNotificationList", null);
                        if (str_array != null) {
                            notifications_array = new JSONArray(str_array);
                            if (notifications_array.length() > 0) {
                                for (int i = 0; i < notifications_array.length(); i++) {
                                    JSONObject obj = notifications_array.getJSONObject(i);
                                    if (obj.getString("nid").equals(notificationId)) {
                                        notifications_array.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                notifications_array = new JSONArray();
                            }
                        } else {
                            notifications_array = new JSONArray();
                        }
                    } else {
                        notifications_array = new JSONArray();
                    }

                    // For example "7" becomes 168 hours; a parse failure here is logged under
                    // Error10 and the stored list is left unchanged.
                    long hours = (long) (Integer.parseInt(conditionVal) * 24);
                    resumeDate = TimeUtils.dateAfterHours(String.valueOf(hours));
                    JSONObject obj = new JSONObject();
                    obj.put("nid", notificationId);
                    obj.put("conditionVal", conditionVal);
                    obj.put("resumeDate", resumeDate);
                    notifications_array.put(obj);

                    SharedPreferences.Editor editor = this.notifier.prefs.edit();
                    editor.putString("NV_ClosedNotificationList", notifications_array.toString());
                    editor.apply();
                    LogDispatcher.log(2, "NV-IAM", "--------Updated Data Saved---------", 2);
                    LogDispatcher.log(2, "NV-IAM", notifications_array+"", 2);
                }
            } catch (Exception e) {
                ErrorLogger.logError("Error10 = ", e, 1, "NV-IAM", 0);
            }
        } else {
            LogDispatcher.log(2, "NV-IAM", "For Current Session SURVEY_CTA is clicked for NID = "+notificationId+", so don't proceed further", 2);
        }
    }
}
