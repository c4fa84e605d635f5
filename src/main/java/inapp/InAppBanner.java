/*
 * Builds in-app banners and survey pop-ups and puts them into the current activity's view tree,
 * either as HTML in a WebView or as an image loaded on a worker thread. showInActivity and
 * showFullScreen take the activity's existing root view out of android.R.id.content, wrap it with
 * a banner from createBannerView, and reveal the banner two seconds later through animateView.
 * buildSurveyView builds a dimmed overlay whose content either loads a survey URL or inline HTML,
 * or an image; ContentWrapper is the load callback that swaps the activity content to show it.
 * Each show path sets a "uniqueView" or "view" message on the InAppManager before calling
 * startFetch. Taps go through launchClickHandler to NVClickHandler. Page scripts use jsBridge,
 * which reads the notification, state and context fields and can apply show-again rules through
 * applyDisplayRules. applyDisplayRules keeps per-process lists in static JSON arrays and a
 * days-based resume list in shared preferences.
 */
package inapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmetix.welmetix.internal.NVClickHandler;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

import app.device.SdkHelper;
import app.events.EventReporter;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push2.SessionTracker;
import app.text.MessageBuilder;
import app.util.TimeUtils;

/**
 * One instance per banner or survey being shown; the public fields are shared state between the
 * show methods, the listeners built here and the jsBridge callbacks.
 */
public final class InAppBanner
{

    /**
     * Log tag passed to every LogDispatcher and ErrorLogger call in this class.
     */
    private static final String TAG = "NV-PL";
    /**
     * Used by launchClickHandler, ContentWrapper.wrapContent and every jsBridge method to start
     * activities and create views; the show methods use state.context instead.
     */
    public Context context;
    /**
     * Written by showSurvey, and by buildSurveyView once a survey URL load has been started;
     * stopShowAgain reads it, so bridge calls before either of these see whatever was there
     * before.
     */
    public InAppNotificationData notification;
    /**
     * Written by showSurvey, and by the HTML paths of buildSurveyView and createBannerView before
     * the bridge is attached, so stopShowAgain can hand it to applyDisplayRules.
     */
    public InAppManager state;
    /**
     * Stored by showSurvey together with notification and state.
     */
    public int position;

    public EventReporter analytics;


    /**
     * Keeps the given context for intents and toasts started from callbacks long after
     * construction.
     */
    public InAppBanner(final Context context)
    {
        this.context = context;
        this.analytics = new EventReporter();
    }


    /**
     * Always starts the primary click action first, then hides the banner only when dismissData
     * has "dismiss" equal to "1". If the key is missing, getString throws JSONException, which is
     * logged, and the banner stays visible; the click has still been launched.
     */
    public final void hideOnDismiss(final InAppNotificationData notification, final RelativeLayout bannerLayout)
    {
        launchClickHandler(notification, 1);

        try
        {
            final String hideDialog = notification.dismissData.getString("dismiss");
            if (hideDialog != null && hideDialog.equals("1"))
            {
                bannerLayout.setVisibility(View.GONE);
            }
        } catch (final Exception e)
        {
            ErrorLogger.logError("Error7 = ", e, 1, TAG, 0);
        }
    }


    /**
     * Requires state.context to be an Activity, because it is cast and used to replace the content
     * view. The activity's root view (child 0 of android.R.id.content) is moved into a new
     * full-size RelativeLayout, and the banner is laid over it pinned to the bottom edge, so the
     * banner covers the bottom of the screen rather than pushing content up.
     */
    public final void showInActivity(final InAppNotificationData notification, InAppManager state, final int bannerType)
    {
        Context context = state.context;
        final Activity activity = (Activity) context;
        ViewGroup decorn = activity.findViewById(android.R.id.content);
        final View contentView = decorn.getChildAt(0);
        final RelativeLayout layout = new RelativeLayout(context);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        // The root view gets RelativeLayout params because its new parent is the RelativeLayout
        // built above.
        contentView.setLayoutParams(params);
        // A view that still has a parent cannot be added to another ViewGroup; addView would throw
        // IllegalStateException, so the root view is detached from the content frame first.
        if (contentView.getParent() != null)
        {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        layout.addView(contentView);

        //Main Relative Layout
        final RelativeLayout banner = createBannerView(context, notification, state, bannerType);


        // Kept GONE so nothing shows until animateView makes it visible after the delay below.
        banner.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        banner.setLayoutParams(params1);
        layout.addView(banner);
        // Replaces the activity's content with the wrapper; the old root view now lives inside it,
        // with the banner drawn above it because it was added second.
        activity.setContentView(layout);

        // A Handler built with no arguments binds to the calling thread's Looper, so this method
        // has to run on the UI thread. The 2000 ms delay gives the new hierarchy time to lay out
        // before the banner animates in.
        Handler h = new Handler();
        h.postDelayed(() -> animateView(notification, activity, banner), 2000);

        // checkFirstView decides which view message is recorded; the message is set before
        // startFetch so it is already in place when that call runs.
        if (state.checkFirstView(notification.notificationId, true))
        {
            state.message = "uniqueView";
        } else
        {
            state.message = "view";
        }
        state.startFetch(notification);
    }


    /**
     * Same contract as showInActivity, but the wrapper is a vertical LinearLayout with the banner
     * above the old root view, so the banner pushes the app's content down instead of covering it.
     */
    public final void showFullScreen(final InAppNotificationData notification, final InAppManager state, final int bannerType)
    {
        Context context = state.context;
        final Activity activity = (Activity) context;
        final ViewGroup decorn = activity.findViewById(android.R.id.content);
        final View contentView = decorn.getChildAt(0);
        final LinearLayout linearLayout = new LinearLayout(context);
        final RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(actionParams);
        contentView.setLayoutParams(actionParams);
        if (contentView.getParent() != null)
        {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        //Main Relative Layout
        final RelativeLayout banner = createBannerView(context, notification, state, bannerType);


        banner.setVisibility(View.GONE);
        // Order of these two addView calls decides the layout: the banner is added first, so it
        // sits at the top and the content fills the space below it.
        linearLayout.addView(banner);
        linearLayout.addView(contentView);
        activity.setContentView(linearLayout);

        // Same 2000 ms reveal as in showInActivity; this also needs a Looper on the calling
        // thread.
        Handler h = new Handler();
        h.postDelayed(() -> animateView(notification, activity, banner), 2000);

        if (state.checkFirstView(notification.notificationId, true))
        {
            state.message = "uniqueView";
        } else
        {
            state.message = "view";
        }
        state.startFetch(notification);
    }

    /**
     * Reveals a GONE view and plays the animation chosen by notification.animation. Code "0" only
     * makes the view visible. Codes "1" to "14" also start the matching anim resource. Any other
     * string falls to default, so a GONE view stays hidden. A view that is INVISIBLE rather than
     * GONE is animated but not made visible. The string switch needs a non-null animation value.
     */
    public static void animateView(InAppNotificationData notification, final Activity activity, final View bannerLayout)
    {
        final String animationType = notification.animation;
        switch (animationType)
        {
            case "0":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                break;
            case "1":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
                break;
            case "2":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                break;
            case "3":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top));
                break;
            case "4":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom));
                break;
            case "5":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.right_to_left));
                break;
            case "6":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_to_right));
                break;
            case "7":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in));
                break;
            case "8":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rollin));
                break;
            case "9":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_in));
                break;
            case "10":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_in_down_left));
                break;
            case "11":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_in_down_right));
                break;
            case "12":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_in_up_left));
                break;
            case "13":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_in_up_right));
                break;
            case "14":
                if (bannerLayout.getVisibility() == View.GONE)
                    bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_rotate));
                break;
            default:
                break;
        }
    }


    /**
     * closeButton "0" means no close button. Any other value is read as whole seconds before the
     * cross is added to the layout. For example "3" posts the add after 3000 ms. Values of 5000 or
     * more become 0, so the cross appears on the next pass of the message loop. A non-numeric
     * value throws NumberFormatException, which is caught and logged, and no cross is ever added.
     */
    public static void scheduleCloseButton(InAppNotificationData notification, RelativeLayout imageLayout, ImageView imageView, RelativeLayout mainLayout)
    {
        try
        {
            if (notification.closeButton.equals("0"))
            {
                LogDispatcher.log(2, TAG, "InApp's close button is off from Welmetix panel for NID: " + notification.notificationId + ".", 0);
            } else
            {
                int bannerCloseTime = Integer.parseInt(notification.closeButton);
                if (bannerCloseTime >= 5000)
                {
                    bannerCloseTime = 0;
                }
                final int finalBannerCloseDelay = bannerCloseTime;
                // Bound to the calling thread's Looper, so the delayed addView calls run on that
                // thread; this must be the UI thread because they change the view tree.
                final Handler handler = new Handler();
                handler.postDelayed(() ->
                {
                    // The cross goes into its own layout before that layout joins the banner, so
                    // both appear together.
                    imageLayout.addView(imageView);
                    mainLayout.addView(imageLayout);
                }, 1000 * finalBannerCloseDelay);
            }
        } catch (final Exception e)
        {
            ErrorLogger.logError("Error18 = ", e, 1, TAG, 0);
        }
    }


    /**
     * Parses a CSS-style colour, paints it on viewObj when possible, and returns it. A value
     * starting with "r" is read as rgb(r,g,b) or rgba(r,g,b,a) with a from 0 to 1. A value
     * starting with "#" goes to Color.parseColor. An empty value, or any other first character,
     * paints nothing and returns white. Parse errors in the "r" branch, and a bad hex string at
     * the second parseColor, are not caught here and reach the caller.
     */
    public static int applyBackground(String bgColorValue, ViewGroup viewObj)
    {
        int bgColor = Color.WHITE;
        if (bgColorValue.length() != 0)
        {
            String color = bgColorValue.substring(0, 1);
            switch (color)
            {
                case "r":
                    // Takes everything between the first '(' and the last character, which must be
                    // the closing ')', and drops spaces. For example "rgba(255, 0, 0, 0.5)"
                    // becomes "255,0,0,0.5".
                    String rgba = bgColorValue.substring(bgColorValue.indexOf('(') + 1, bgColorValue.length() - 1).replace(" ", "");
                    List<String> colors = Arrays.asList(rgba.split(","));
                    // Alpha defaults to 1 when only three parts are given. Continuing the example,
                    // 0.5 * 255 = 127.5, cast to 127, giving Color.argb(127, 255, 0, 0).
                    float alfa = colors.size() > 3 ? Float.parseFloat(colors.get(3)) : 1f;
                    int r = Integer.parseInt(colors.get(0));
                    int g = Integer.parseInt(colors.get(1));
                    int b = Integer.parseInt(colors.get(2));
                    int a = (int) (alfa * 255);
                    // Callers pass a null viewObj when they only want the colour value; the
                    // NullPointerException from setBackgroundColor is caught and logged, and the
                    // colour is still returned below.
                    try
                    {
                        viewObj.setBackgroundColor(Color.argb(a, r, g, b));
                    } catch (final Exception e)
                    {
                        ErrorLogger.logError("Error17 = ", e, 1, TAG, 0);
                    }
                    bgColor = Color.argb(a, r, g, b);
                    break;
                case "#":
                    // As in the rgba branch, a null viewObj is tolerated here; the colour is
                    // parsed a second time for the return value, outside the try.
                    try
                    {
                        viewObj.setBackgroundColor(Color.parseColor(bgColorValue));
                    } catch (final Exception e)
                    {
                        ErrorLogger.logError("Error16 = ", e, 1, TAG, 0);
                    }
                    bgColor = Color.parseColor(bgColorValue);
                    break;
            }
        }
        return bgColor;

    }


    /**
     * Decides whether and when a notification may show again and records that decision. A
     * "crossBtn" action uses crossBtnCondition; every other action uses defaultCondition. "501"
     * stores no show-again restriction. "0" records the nid in the static attributesArray once.
     * Any other value is a number of days, stored in shared preferences with a resume date. If the
     * nid is already in the static eventsArray, nothing is recorded at all.
     */
    public static void applyDisplayRules(InAppNotificationData notification, InAppManager state, String action, boolean storeData)
    {
        LogDispatcher.log(2, TAG, "InApp Showing Rules", 0);
        String nid = notification.notificationId;
        final String showAgain;
        if (action.equals("crossBtn"))
        {
            showAgain = notification.crossBtnCondition;
        } else
        {
            showAgain = notification.defaultCondition;
        }

        int surveyDone = 0;

        //Checking if the survey is done or not
        if (WelmeTixSdk.eventsArray.length() > 0)
        {

            // Linear scan for the nid. A malformed entry throws JSONException, which is logged and
            // skipped, so one bad entry does not stop the search.
            for (int i = 0; i < WelmeTixSdk.eventsArray.length(); i++)
            {
                try
                {
                    JSONObject entry = WelmeTixSdk.eventsArray.getJSONObject(i);
                    if (entry.getString("nid").equals(nid))
                    {
                        surveyDone = 1;
                        break;
                    }
                } catch (final JSONException e)
                {
                    LogDispatcher.log(1, TAG, "Error19 = " + e, 0);
                }
            }
        }

        if (surveyDone == 0)
        {
            // With storeData true, the nid is added to eventsArray before the rule is applied. Any
            // later call for the same nid in this process then stops at the check above. "501" is
            // excluded, so those banners keep being handled on each call.
            if (storeData && (!showAgain.equals("501")))
            {
                JSONObject eventInfo = new JSONObject();

                try
                {
                    eventInfo.put("nid", nid);
                    WelmeTixSdk.eventsArray.put(eventInfo);
                } catch (final JSONException e)
                {
                    LogDispatcher.log(1, TAG, "Error20 = " + e, 0);
                }
                LogDispatcher.log(1, TAG, "----------Data stored in SurveyList---------", 2);
                LogDispatcher.log(1, TAG, WelmeTixSdk.eventsArray.toString(), 2);
            }

            try
            {
                if (showAgain.equals("501"))
                {
                    LogDispatcher.log(2, TAG, "Banner with NID = " + nid + " loads every time.", 0);
                } else if (showAgain.equals("0"))
                {

                    // Deduplicates by nid: a second call with condition "0" leaves attributesArray
                    // unchanged.
                    int notificationCheck = 0;  //If notification exists in arraylist, then no needs to add it again.

                    if (WelmeTixSdk.attributesArray.length() > 0)
                    {

                        for (int i = 0; i < WelmeTixSdk.attributesArray.length(); i++)
                        {
                            JSONObject entry = WelmeTixSdk.attributesArray.getJSONObject(i);
                            if (entry.getString("nid").equals(nid))
                            {
                                notificationCheck = 1;
                                break;
                            }
                        }
                    }

                    if (notificationCheck == 0)
                    {
                        JSONObject entry = new JSONObject();
                        entry.put("nid", nid);
                        WelmeTixSdk.attributesArray.put(entry);
                    }

                    LogDispatcher.log(2, TAG, "--------Per Session Data Saved---------", 2);
                    LogDispatcher.log(2, TAG, WelmeTixSdk.attributesArray.toString(), 2);

                } else
                {
                    // Starts empty when nothing is saved under NV_ClosedNotificationList, so the
                    // first closed notification creates the list.
                    JSONArray closedNotificationArray = new JSONArray();

                    if (state.prefs.contains("NV_ClosedNotificationList"))
                    {

                        final String json = state.prefs.getString("NV_ClosedNotificationList", null);
                        if (json != null)
                        {
                            closedNotificationArray = new JSONArray(json);

                            if (closedNotificationArray.length() > 0)
                            {

                                // Removes the first entry with this nid so the list holds at most
                                // one resume entry for it. The labelled break leaves the only
                                // loop, so it acts the same as a plain break. JSONArray.remove
                                // needs API level 19 or later.
                                outerLoop:
                                for (int i = 0; i < closedNotificationArray.length(); i++)
                                {

                                    JSONObject entry = closedNotificationArray.getJSONObject(i);
                                    if (entry.getString("nid").equals(nid))
                                    {
                                        closedNotificationArray.remove(i);
                                        break outerLoop;
                                    }
                                }
                            }

                        }
                    }

                    // The condition is a day count turned into an hour string for TimeUtils. For
                    // example "3" gives 72 and "72". A non-numeric condition throws
                    // NumberFormatException into the outer catch, so no resume entry is saved,
                    // although eventsArray may already hold the nid.
                    final int showAfterDays = Integer.parseInt(showAgain);
                    final int showAfterHrs = 24 * showAfterDays;
                    final String showAfterHrsSt = String.valueOf(showAfterHrs);
                    final String resumeDate = TimeUtils.dateAfterHours(showAfterHrsSt);

                    JSONObject eventInfo = new JSONObject();
                    eventInfo.put("nid", nid);
                    eventInfo.put("conditionVal", showAgain);
                    eventInfo.put("resumeDate", resumeDate);

                    // The new entry is appended after any old one for this nid has been removed,
                    // so the nid ends up last in the list.
                    closedNotificationArray.put(eventInfo);

                    final SharedPreferences.Editor editor = state.prefs.edit();
                    editor.putString("NV_ClosedNotificationList", closedNotificationArray.toString());
                    // apply() writes to disk asynchronously while updating the in-memory
                    // preferences at once, so a read right after this sees the new list.
                    editor.apply();
                    LogDispatcher.log(2, TAG, "--------Updated Data Saved---------", 2);
                    LogDispatcher.log(2, TAG, closedNotificationArray.toString(), 2);
                }

            } catch (final Exception e)
            {
                ErrorLogger.logError("Error21 = ", e, 1, TAG, 0);
            }
        } else
        {
            LogDispatcher.log(2, TAG, MessageBuilder.build("For Current Session SURVEY_CTA is clicked for NID = ", nid, ", so don't proceed further"), 2);
        }
    }


    /**
     * Records the banner, manager and position on this instance, then points the shared
     * CurrentActivityHolder at this banner and constructs FullScreenBanner with it. The holder is
     * created lazily on first use and keeps only a WeakReference, so it does not keep this banner
     * reachable by itself.
     */
    public final void showSurvey(InAppNotificationData notification, InAppManager state, int position, JSONObject tokens)
    {
        this.notification = notification;
        this.state = state;
        this.position = position;
        Context context = state.context;

        if (CurrentActivityHolder.instance == null)
            CurrentActivityHolder.instance = new CurrentActivityHolder();
        CurrentActivityHolder cah = CurrentActivityHolder.instance;
        cah.activityRef = new WeakReference<>(this);
        new FullScreenBanner(context, cah, tokens);
    }


    /**
     * Builds the survey pop-up tree: a dimmed full-screen greyBackground holding surveysBanner,
     * which holds topSectionLayout with either a WebView (bannerType 0) or an ImageView, plus a
     * cross that appears later. greyBackground starts hidden, and nothing in this method attaches
     * it to the activity. The ContentWrapper passed to the web client or image task is the load
     * callback that can place it on screen. state.context must be an Activity.
     */
    public final void buildSurveyView(InAppNotificationData notification, InAppManager state, int bannerType, JSONObject tokens)
    {
        Context context = state.context;

        ContentWrapper contentWrapper = new ContentWrapper((Activity) context, notification);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;      //Gives screen's width in pixels
        int screenHeight = metrics.heightPixels;    //Gives screen's height in pixels

        final WebView displaySurvey = new WebView(context);

        final RelativeLayout greyBackground = new RelativeLayout(context);  //Grey background of the Survey Banner it is the main parent of all the views.
        final RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  //Background layout params spanning across full width and height
        greyBackground.setLayoutParams(backgroundParams);
        // ARGB hex with alpha 0xCC (204 of 255, about 80 percent) over black, which dims the app
        // behind the survey.
        greyBackground.setBackgroundColor(Color.parseColor("#CC000000"));
        greyBackground.setVisibility(View.GONE);
        // eventList is a static list that may not exist yet, so the overlay is only registered
        // when it does.
        if (WelmeTixSdk.eventList != null)
        {
            WelmeTixSdk.eventList.add(greyBackground);
        }

        // A tap on the dimmed area outside the survey goes to WebViewDestroyListener, which is
        // given the survey WebView.
        greyBackground.setOnClickListener(new WebViewDestroyListener(displaySurvey));

        final String backgroundColor = notification.backgroundColor;

        final LinearLayout surveysBanner = new LinearLayout(context);   //This is the main layout of the Survey Banner
        final RelativeLayout.LayoutParams params3_BG = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3_BG.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        surveysBanner.setOrientation(LinearLayout.VERTICAL);     //Child views are stacked vertically

        int orientation = context.getResources().getConfiguration().orientation;     //Return the orientation state of the screen

        // Margins are 10 percent of a screen dimension on every side; integer division truncates.
        // In portrait the left and right margins come from the width and the top and bottom
        // margins from the height. On a 1080 x 1920 screen that is 108 and 192.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            int margin1 = 10;      //This margin is between the main layout and its parent layout from all sides
            final int margin11 = screenWidth * margin1 / 100;    //Converting margin from percentage to pixels
            final int margin12 = screenHeight * margin1 / 100;   //Converting margin from percentage to pixels
            params3_BG.setMargins(margin11, margin12, margin11, margin12);  //Setting the margin on left, top, right and bottom with respect to its parent layout
        } else
        {
            int margin1 = 10;      //This margin is between the main layout and its parent layout from all sides
            final int margin11 = screenHeight * margin1 / 100;   //Converting margin from percentage to pixels
            final int margin12 = screenWidth * margin1 / 100;    //Converting margin from percentage to pixels
            params3_BG.setMargins(margin11, margin12, margin11, margin12);  //Setting the margin on left, top, right and bottom with respect to its parent layout
        }

        surveysBanner.setLayoutParams(params3_BG);
        surveysBanner.setVisibility(View.GONE);

        // The return value is not needed here; only the painting matters.
        applyBackground(backgroundColor, surveysBanner);    //A method is called here to set the background color.

        // Any view with a click listener becomes clickable and consumes taps, so taps inside the
        // survey box do not fall through to greyBackground's listener.
        surveysBanner.setOnClickListener(new NoOpClickListener());


        final RelativeLayout topSectionLayout = new RelativeLayout(context);     //Holds the survey content and the close button
        final RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);     //It aligns this layout on top of its parent
        topSectionLayout.setLayoutParams(params2);
        // Only the HTML variant paints the top section; the image variant leaves it transparent
        // over surveysBanner's colour.
        if (bannerType == 0)
        {
            applyBackground(backgroundColor, topSectionLayout);
        }

        final ImageView imageView4 = new ImageView(context);
        final LinearLayout.LayoutParams params3_IM = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView4.setLayoutParams(params3_IM);


        final RelativeLayout cancelLayout = new RelativeLayout(context);    //This layout contains cross button and it is on top right of the main layout
        final RelativeLayout.LayoutParams params_CLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_CLayout.setMargins(3, 3, 3, 3);
        params_CLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);   //These rules align the cross button to the top right of its parent layout
        params_CLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cancelLayout.setLayoutParams(params_CLayout);        //Setting the parameters for cancel layout

        int padding1 = 7;
        cancelLayout.setPadding(padding1, padding1, padding1, padding1);     //Setting the padding around the cross button
        cancelLayout.setBackgroundColor(Color.TRANSPARENT);

        final ImageView imageView3 = new ImageView(context);                //This image view is cross button that lies on the main layout.
        // Plain pixel size, 25 by 25, not scaled by screen density.
        final RelativeLayout.LayoutParams crossParams = new RelativeLayout.LayoutParams(25, 25);
        imageView3.setLayoutParams(crossParams);
        final String bgColorValueCross = notification.ctaBackgroundColor;
        // A null view makes applyBackground only compute the colour, used here to tint the cross;
        // an empty value gives white.
        final int surveyBGColor = applyBackground(bgColorValueCross, null);
        imageView3.setColorFilter(surveyBGColor);

        // The cross is hidden only for an rgba value whose alpha is exactly 0. For example
        // "rgba(0,0,0,0)" hides it, while "rgba(0,0,0,0.2)" keeps it. Hex colours and rgb values
        // never hide it through this check.
        int alphaVal = 1;
        if (bgColorValueCross.length() == 0)
        {
            alphaVal = 1;
        } else
        {
            String color = bgColorValueCross.substring(0, 1);
            if (color.equals("r"))
            {
                String rgba = bgColorValueCross.substring(bgColorValueCross.indexOf('(') + 1, bgColorValueCross.length() - 1).replace(" ", "");
                List<String> colors = Arrays.asList(rgba.split(","));
                float alfa = colors.size() > 3 ? Float.parseFloat(colors.get(3)) : 1f;
                alphaVal = alfa == 0 ? 0 : 1;
            }
        }

        // The overlay travels as the tag of the close area, next to the listener that handles taps
        // on it.
        cancelLayout.setTag(greyBackground);
        cancelLayout.setOnClickListener(new CloseButtonClickListener(this, displaySurvey, notification, state));

        if (alphaVal == 0)
            cancelLayout.setVisibility(View.GONE);

        final LinearLayout buttonLayout = new LinearLayout(context);
        final LinearLayout secondButtonLayout = new LinearLayout(context);
        // Text padding in pixels, 25 horizontally and 18 vertically, shared by both button texts.
        final int pad1 = 25;
        final int pad2 = 18;

        final TextView textView1 = new TextView(context);
        textView1.setPadding(pad1, pad2, pad1, pad2);
        textView1.setTextSize(17);

        final TextView textView2 = new TextView(context);
        textView2.setPadding(pad1, pad2, pad1, pad2);
        textView2.setTextSize(17);

        if (bannerType == 0)
        {
            displaySurvey.setBackgroundColor(Color.TRANSPARENT);
            displaySurvey.setVerticalScrollBarEnabled(false);
            displaySurvey.setHorizontalScrollBarEnabled(false);
            final WebSettings webSettings = displaySurvey.getSettings();
            // JavaScript must be on for the page to reach the "NV" bridge; DOM storage is enabled
            // for pages that use localStorage.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            // state is set before the bridge is attached, so a stopShowAgain call from the page
            // has a manager to pass on.
            this.state = state;
            // Exposes jsBridge to page scripts under the name NV; only methods marked
            // @JavascriptInterface can be called from the page.
            displaySurvey.addJavascriptInterface(jsBridge, "NV");

            int appVersionCode = 0;
            double androidVersion = 0.0;
            JSONObject deviceInfo = null;

            displaySurvey.setWebViewClient(new PopupWebViewClient(context, imageView3, greyBackground, contentWrapper, surveysBanner));

            // Template "101" loads a remote survey page built from device and user values;
            // template "3" renders notification.title as inline HTML. Any other template loads
            // nothing into the WebView.
            if (notification.template.equals("101"))
            {
                //Values that we need for building the url

                final int brandId = state.prefs.getInt("bid", 0);

                String cookieData;
                // A failure building the cookie string leaves it null, and the cookieData
                // parameter is then left out of the URL.
                try
                {
                    SessionTracker sessionTracker = new SessionTracker(context);
                    cookieData = sessionTracker.buildCookieString();
                } catch (Exception e)
                {
                    ErrorLogger.logError("Error10 = ", e, 1, TAG, 0);
                    cookieData = null;
                }

                String packageName = null;
                String currentScreen = null;
                // Values are assigned one after another, so if SdkHelper throws partway through,
                // the ones read earlier keep their values and the rest keep their defaults (null,
                // 0 or 0.0).
                try
                {
                    SdkHelper sdkHelper = new SdkHelper(context);
                    packageName = sdkHelper.getPackageName();
                    currentScreen = SdkHelper.sharedValue;
                    appVersionCode = sdkHelper.getVersionCode();
                    androidVersion = SdkHelper.getAndroidVersion();
                    deviceInfo = sdkHelper.getDeviceInfo();
                } catch (Exception e)
                {
                    ErrorLogger.logError("Error11 = ", e, 1, TAG, 0);
                }

                int gmTimeOffset;
                try
                {

                    // Offset in minutes: UTC raw offset minus local raw offset. For UTC+5:30 the
                    // local raw offset is 19,800,000 ms, giving (0 - 19800000) / 60000 = -330. Raw
                    // offsets ignore daylight saving time, so the value stays the same all year.
                    String phoneDeviceTimeZone = "UTC";
                    TimeZone Ttz = TimeZone.getTimeZone(phoneDeviceTimeZone);
                    int Tto = Ttz.getRawOffset();

                    // Local time zone
                    TimeZone Ltz = TimeZone.getDefault();
                    int Lto = Ltz.getRawOffset();

                    gmTimeOffset = (Tto - Lto) / 60000;
                } catch (Exception e)
                {
                    ErrorLogger.logError("Error12 = ", e, 1, TAG, 0);
                    gmTimeOffset = 0;
                }

                String deviceId, uid, language, mode, clickId;
                boolean clickIdCheck;

                // Missing preference values become empty strings and are still sent as empty
                // parameters.
                deviceId = state.prefs.getString("ANDROID_ID", "");
                uid = state.prefs.getString("userID", "");
                language = Locale.getDefault().getDisplayLanguage();
                mode = state.prefs.getString("mode", "");
                clickId = state.prefs.getString("nv_anal_id", "");
                clickIdCheck = state.prefs.getBoolean("ClickIdCheck", false);
                // The wait ends once either a click id is stored or ClickIdCheck is true. Each
                // retry rebuilds every view from scratch, so nothing built before this return is
                // reused.
                if (clickId.isEmpty() && !clickIdCheck)
                {
                    // The click id is still being fetched: the survey is built again in 500 ms,
                    // so the UI thread is not held while it waits.
                    new Handler().postDelayed(() -> buildSurveyView(notification, state, bannerType, tokens), 500);
                    return;
                }
                try
                {

                    // Uri.Builder percent-encodes each query value, so JSON strings and display
                    // names with spaces can be appended directly.
                    final Uri.Builder builder = new Uri.Builder()
                            .scheme("https")
                            .authority("mobile.welmetix.com")
                            .path("user/survey/modal")
                            .appendQueryParameter("brandid", String.valueOf(brandId))
                            .appendQueryParameter("notificationid", notification.notificationId)
                            .appendQueryParameter("sdk_version", "5.4.9.3")
                            .appendQueryParameter("deviceID", deviceId)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("userID", uid)
                            .appendQueryParameter("gmOffset", String.valueOf(gmTimeOffset))
                            .appendQueryParameter("clickID", clickId)
                            .appendQueryParameter("language", language)
                            .appendQueryParameter("mode", mode)
                            .appendQueryParameter("app_version", String.valueOf(appVersionCode))
                            .appendQueryParameter("os_version", String.valueOf(androidVersion));

                    // Optional parameters are only appended when they have content, so the server
                    // sees them missing rather than empty.
                    if (tokens != null && tokens.length() != 0)
                    {
                        builder.appendQueryParameter("tokens", tokens.toString());
                    }

                    if (cookieData != null && !cookieData.isEmpty())
                    {
                        builder.appendQueryParameter("cookieData", cookieData);
                    }

                    if (packageName != null && !packageName.isEmpty())
                    {
                        builder.appendQueryParameter("mobile_app_id", packageName);
                    }

                    if (deviceInfo != null && deviceInfo.length() > 0)
                    {
                        builder.appendQueryParameter("device_info", deviceInfo.toString());
                    }

                    if (currentScreen != null && !currentScreen.isEmpty())
                    {
                        builder.appendQueryParameter("screen_name", currentScreen);
                    }

                    final Uri uri = builder.build();
                    // Converting through java.net.URL checks that the string is a well-formed URL;
                    // a MalformedURLException is caught below and nothing is loaded.
                    displaySurvey.loadUrl(new URL(uri.toString()).toString());
                    // Set only after loading has started without an exception, so the bridge's
                    // stopShowAgain sees this notification for remote surveys.
                    this.notification = notification;

                } catch (final Exception e)
                {
                    ErrorLogger.logError("Error14 = ", e, 1, TAG, 0);
                }


            } else if (notification.template.equals("3"))
            {
                webSettings.setJavaScriptEnabled(true);
                displaySurvey.addJavascriptInterface(jsBridge, "NV");
                // A null base URL loads the inline HTML without any origin of its own.
                displaySurvey.loadDataWithBaseURL(null, notification.title, "text/html", "utf-8", null);
            }

            final ViewTreeObserver viewTreeObserver = displaySurvey.getViewTreeObserver();
            // The pre-draw listener is given the WebView together with the two button texts and
            // their layouts, so it can work with them once the view is measured.
            viewTreeObserver.addOnPreDrawListener(new WidthAwarePreDrawListener(displaySurvey, notification, buttonLayout, secondButtonLayout, textView1, textView2));
        } else if (bannerType == 1)
        {
            // The image is loaded on a plain new Thread, so this method returns at once. The task
            // gets contentWrapper, greyBackground and surveysBanner so it can put them on screen
            // when the image arrives.
            final String imageTitle = notification.title;
            ImageLoadTask loadTask = new ImageLoadTask(this, context, imageTitle, imageView4, contentWrapper, greyBackground, surveysBanner);
            final Thread thread = new Thread(loadTask);
            thread.start();

            imageView4.setOnClickListener(new ActionButtonClickListener(this, state, notification, context, greyBackground));
            // INVISIBLE rather than GONE: the overlay still takes its place in layout, which lets
            // the image's pre-draw listener see real sizes before it is shown.
            greyBackground.setVisibility(View.INVISIBLE);

            final ViewTreeObserver viewTreeObserver = imageView4.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ImageSizePreDrawListener(imageView4, notification, context, topSectionLayout, greyBackground, imageView3));
        }

        // Any bannerType other than 0 gets the ImageView; for values other than 1 that view was
        // never given an image.
        if (bannerType == 0)
        {
            topSectionLayout.addView(displaySurvey);
        } else
        {
            topSectionLayout.addView(imageView4);
        }

        try
        {
            final JSONObject customData = new JSONObject();
            customData.put("notification_id", notification.notificationId);
            // The impression is reported when the views are built, before the content has loaded
            // or appeared.
            EventReporter.report("Banner Impression", "success", "InApp Banner Shown.", 15.17, customData, "banner");
        } catch (final Exception e)
        {
            ErrorLogger.logError("Error15 = ", e, 1, TAG, 0);
        }

        // Adds the cross to the top section after the configured delay, or never when closeButton
        // is "0".
        scheduleCloseButton(notification, cancelLayout, imageView3, topSectionLayout);


        final RelativeLayout secondaryLayout2 = greyBackground;

        // textView1 is the action text and textView2 the dismiss text; both carry the overlay so
        // their listeners can reach it.
        textView1.setOnClickListener(new ActionClickListener(this, state, notification, context, secondaryLayout2));

        textView2.setOnClickListener(new DismissClickListener(this, state, notification, context, secondaryLayout2));

        surveysBanner.addView(topSectionLayout);

        String title = notification.message;
        String message = notification.secondaryTitle;
        // The button row is only added for inline HTML (template "3", bannerType 0) when message
        // or secondaryTitle has text. The local names are swapped: title holds message.
        if (((title != null && !title.isEmpty()) || (message != null && !message.isEmpty())) && notification.template.equals("3") && bannerType == 0)
        {
            surveysBanner.addView(buttonLayout);
        }
        secondaryLayout2.addView(surveysBanner);

        // The same view bookkeeping as the other show paths: the message is set before startFetch.
        if (state.checkFirstView(notification.notificationId, true))
        {
            state.message = "uniqueView";
        } else
        {
            state.message = "view";
        }

        state.startFetch(notification);
    }

    /**
     * Tries the store app through a market: URI first. If no activity can handle it, falls back to
     * the store's web page for the same package id. NEW_TASK lets this start from a non-activity
     * context. A failure of the fallback is not caught here.
     */
    public static void openPlayStore(final Context mContext, final String input)
    {
        try
        {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            final String url = "market://details?id=" + input;
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException anfe)
        {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + input));
            mContext.startActivity(intent);
        }
    }


    /**
     * Hands a banner tap to NVClickHandler. Action 1 sends the primary URL, target, params and
     * dismissData as the action extra; action 2 sends the secondary ones. Any other action sends
     * only the common extras. The click is reported before the intent is built, so it counts even
     * if the launch fails. A null primary or secondary JSON field throws NullPointerException into
     * the outer catch.
     */
    public final void launchClickHandler(final InAppNotificationData notification, final int action)
    {
        try
        {
            LogDispatcher.logWithContext(this.context, 2, TAG, "click action", 0);
            EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.16, null, "banner");

            final Intent intent = new Intent(context, NVClickHandler.class);
            // SINGLE_TOP with CLEAR_TOP reuses a running NVClickHandler instead of stacking a new
            // one; NEW_TASK is needed because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isFromInApp", true);
            intent.putExtra("sourceOfClick", "source-surveyBanner");
            intent.putExtra("nid", notification.notificationId);

            if (action == 1)
            {
                intent.putExtra("activityToLaunch", notification.primaryUrl);
                intent.putExtra("actionParamsArray", notification.primaryActionParams.toString());
                intent.putExtra("target", notification.target);
                intent.putExtra("url", notification.primaryUrl);
                intent.putExtra("clickButton", "1");
                intent.putExtra("callToAction", "1");
                intent.putExtra("actionExtra", notification.dismissData.toString());
            } else if (action == 2)
            {
                intent.putExtra("activityToLaunch", notification.secondaryUrl);
                intent.putExtra("actionParamsArray", notification.secondaryActionParams.toString());
                intent.putExtra("target", notification.secondaryTarget);
                intent.putExtra("url", notification.secondaryUrl);
                intent.putExtra("clickButton", "2");
                intent.putExtra("callToAction", "2");
                intent.putExtra("actionExtra", notification.secondaryActionExtra.toString());
            }
            // The inner catch keeps a launch failure apart from errors while building the intent,
            // so each is logged on its own.
            try
            {
                context.startActivity(intent);
            } catch (Exception e)
            {
                LogDispatcher.log(1, TAG, "Error22 = " + e, 1);
            }
        } catch (final Exception e)
        {
            LogDispatcher.logWithContext(this.context, 1, TAG, MessageBuilder.build("Error23 = ", e), 0);
        }
    }


    /**
     * Builds the full-width banner used by showInActivity and showFullScreen: background, HTML or
     * image content, and a cross that appears after the close-button delay. The caller attaches
     * the returned layout itself, so no load callback is needed here. An impression is reported as
     * soon as the views exist.
     */
    public final RelativeLayout createBannerView(final Context context, final InAppNotificationData notification, InAppManager state, final int bannerType)
    {

        final RelativeLayout layout = new RelativeLayout(context);
        final RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params3);
        final String bgColorValueLayout = notification.backgroundColor;
        // For an empty or unrecognised colour applyBackground paints nothing and returns white, so
        // this outer call makes white the default background.
        layout.setBackgroundColor(applyBackground(bgColorValueLayout, layout));
        if (WelmeTixSdk.eventList != null)
        {
            WelmeTixSdk.eventList.add(layout);
        }

        final RelativeLayout relativeLayout3 = new RelativeLayout(context);
        final RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout3.setLayoutParams(params2);

        if (bannerType == 0)
        {
            final WebView textView5 = new WebView(context);
            // Inline HTML from notification.title with no base URL; JavaScript is turned on right
            // after, before the asynchronous load has run the page.
            textView5.loadDataWithBaseURL(null, notification.title, "text/html", "utf-8", null);
            final WebSettings webSettings = textView5.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // state is set before the bridge is attached, so bridge calls from this banner pass a
            // manager to applyDisplayRules.
            this.state = state;
            textView5.addJavascriptInterface(jsBridge, "NV");

            textView5.setBackgroundColor(Color.TRANSPARENT);

            // A touch listener rather than a click listener, so taps on the WebView still reach
            // ActionTouchListener with the banner layout.
            textView5.setOnTouchListener(new ActionTouchListener(this, state, notification, context, layout));

            layout.addView(textView5);

            final ViewTreeObserver viewTreeObserver = textView5.getViewTreeObserver();
            // The pre-draw listener receives the WebView and relativeLayout3 once the WebView is
            // about to draw.
            viewTreeObserver.addOnPreDrawListener(new WebViewHeightSyncListener(textView5, relativeLayout3));
        } else if (bannerType == 1)
        {
            final ImageView imageView = new ImageView(context);
            final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params1);

            final String title = notification.title;

            // Null callback arguments: this image only fills an ImageView that the caller has
            // already placed, so nothing needs to be wrapped when it loads.
            ImageLoadTask loadTask = new ImageLoadTask(this, context, title, imageView, null, null, null);
            final Thread thread = new Thread(loadTask);
            thread.start();

            layout.addView(imageView);
            // In the image variant a tap anywhere on the banner goes to ItemClickListener.
            layout.setOnClickListener(new ItemClickListener(this, state, notification, context, layout));
        }
        layout.addView(relativeLayout3);

        final RelativeLayout imageLayout = new RelativeLayout(context);
        final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(4, 2, 4, 2);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The cross is centred vertically only on HTML banners; on image banners it stays at the
        // top right.
        if (bannerType == 0)
        {
            params1.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        imageLayout.setLayoutParams(params1);
        final int padding = 14;
        imageLayout.setPadding(padding, padding, padding, padding);     //Setting the padding around the cross button
        // applyBackground paints the layout, but the transparent colour set on the next line
        // replaces it, so the cross area ends up transparent.
        String bgColor2 = notification.backgroundColor;
        applyBackground(bgColor2, imageLayout);
        imageLayout.setBackgroundColor(Color.TRANSPARENT);

        final ImageView imageView1 = new ImageView(context);
        final RelativeLayout.LayoutParams crossParams = new RelativeLayout.LayoutParams(25, 25);
        imageView1.setLayoutParams(crossParams);
        // Looks up the cross drawable by name in the app's own package at run time; 0 means it is
        // absent, and the cross then shows no image.
        int drawableId = context.getResources().getIdentifier("cross_nv_new", "drawable", context.getPackageName());
        if (drawableId != 0)
        {
            imageView1.setImageResource(drawableId);
        }


        final String bgColorValueCross = notification.ctaBackgroundColor;
        // Tinted with the CTA colour; white when that value is empty.
        imageView1.setColorFilter(applyBackground(bgColorValueCross, null));


        // The banner travels as the tag of the close area, next to CloseButtonListener.
        imageLayout.setTag(layout);
        imageLayout.setOnClickListener(new CloseButtonListener(this, notification, state));

        // The cross is appended to the banner layout itself after the delay, so it sits at the
        // right edge of the banner.
        scheduleCloseButton(notification, imageLayout, imageView1, layout);


        try
        {
            JSONObject customData = new JSONObject();
            customData.put("notification_id", notification.notificationId);
            EventReporter.report("Banner Impression", "success", "InApp Banner Shown.", 15.18, customData, "banner");
        } catch (final Exception e)
        {
            ErrorLogger.logError("Error24 = ", e, 1, TAG, 0);
        }

        return layout;
    }


    /**
     * Marker interface with no methods; PageLoadListener extends it.
     */
    public interface PageLoadCallback
    {
    }

    /** Told when the banner's page or image has loaded, so the banner can be put on screen. */
    public interface PageLoadListener extends PageLoadCallback
    {
        /**
         * Called with the overlay and its inner layout once a survey page has loaded.
         */
        void onPageLoaded(RelativeLayout layout, LinearLayout contentLayout);

        /**
         * Called with the container and its inner layout once a survey image has loaded.
         */
        void onImageLoaded(View container, LinearLayout layout);
    }

    /**
     * Load callback for buildSurveyView. Both callbacks end in wrapContent, which puts the loaded
     * overlay over the activity's content. It is an inner class, so the context used in
     * wrapContent is the enclosing banner's field, not the activity held here.
     */
    public final class ContentWrapper implements PageLoadListener
    {
        public View contentView = null;
        public RelativeLayout wrapperLayout;
        public Activity activity;
        public InAppNotificationData notification;

        public ContentWrapper(Activity activity, InAppNotificationData notification)
        {
            this.activity = activity;
            this.notification = notification;
        }

        /**
         * Moves the activity's current root view into a new full-size RelativeLayout, adds view
         * above it, makes that the content view, and animates layout in. Calling it again wraps
         * the previous wrapper, because child 0 is then that wrapper.
         */
        public final void wrapContent(final View view, LinearLayout layout)
        {
            ViewGroup decorn = activity.findViewById(android.R.id.content);
            contentView = decorn.getChildAt(0);

            wrapperLayout = new RelativeLayout(context);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            wrapperLayout.setLayoutParams(params);
            final FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(params1);
            if (contentView.getParent() != null)
            {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            wrapperLayout.addView(contentView);
            if (view != null)
            {
                // The overlay may still belong to an earlier parent, and addView would throw if it
                // were not detached first.
                if (view.getParent() != null)
                {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Added after the root view, so it draws on top of the app's content.
                wrapperLayout.addView(view);
            }
            activity.setContentView(wrapperLayout);
            // Only the layout argument is animated and made visible by this call; view keeps
            // whatever visibility it already had.
            animateView(notification, activity, layout);
        }

        @Override
        public final void onPageLoaded(RelativeLayout layout, LinearLayout contentLayout)
        {
            wrapContent(layout, contentLayout);
        }

        @Override
        public final void onImageLoaded(View container, LinearLayout layout)
        {
            wrapContent(container, layout);
        }
    }


    // Bridge exposed to the banner's web content under the name "NV"
    public Object jsBridge = new Object()
    {
        // Bridge methods are called on a WebView background thread, not the UI thread. This one
        // reports the click and opens the dialer with the number filled in. No NEW_TASK flag is
        // added, unlike openThirdPartyApp; any failure is caught and logged.
        @JavascriptInterface
        public void call(String number)
        {
            try
            {
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.1, null, "banner");
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                context.startActivity(intent);
            } catch (Exception e)
            {
                ErrorLogger.logError("Error5 = ", e, 1, TAG, 0);

            }
        }

        // The argument is a fully qualified activity class name inside this app, loaded by
        // reflection. An unknown name throws ClassNotFoundException, which is caught and logged,
        // and nothing opens.
        @JavascriptInterface
        public void openInApp(String url)
        {
            try
            {
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.6, null, "banner");
                final Intent intent = new Intent(context, Class.forName(url));
                context.startActivity(intent);
            } catch (Exception e)
            {
                ErrorLogger.logError("Error1 = ", e, 1, TAG, 0);

            }
        }

        // Shares the string as plain text through a system chooser titled "Share via".
        @JavascriptInterface
        public void share(String url)
        {
            try
            {
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.9, null, "banner");
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            } catch (Exception e)
            {
                ErrorLogger.logError("Error4 = ", e, 1, TAG, 0);
            }
        }

        // Launches the app when the package manager has a launch intent for the package; otherwise
        // sends the user to its store page through openPlayStore.
        @JavascriptInterface
        public void openThirdPartyApp(String packageName)
        {
            try
            {
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.8, null, "banner");
                final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null)
                {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else
                {
                    openPlayStore(context, packageName);
                }
            } catch (Exception e)
            {
                ErrorLogger.logError("Error3 = ", e, 1, TAG, 0);
            }
        }

        // Opens the URL with any app that handles ACTION_VIEW; if none exists, the
        // ActivityNotFoundException is caught and logged.
        @JavascriptInterface
        public void openWeb(String url)
        {
            try
            {
                EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.7, null, "banner");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e)
            {
                ErrorLogger.logError("Error2 = ", e, 1, TAG, 0);

            }
        }

        // Copies the text and shows a confirmation. The app's "message_copied" string resource is
        // used when it exists and is not empty; otherwise a fixed English text is shown. This
        // method has no try block, so errors reach the bridge caller.
        @JavascriptInterface
        public void copyToClipboard(String message)
        {
            EventReporter.report("Banner Clicked", "success", "InApp Banner clicked.", 15.11, null, "banner");
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("label", message);
            clipboard.setPrimaryClip(clip);
            int resourceId = context.getResources().getIdentifier("message_copied", "string", context.getPackageName());
            if (resourceId != 0)
            {
                String text = context.getString(resourceId);
                if (!(text.isEmpty()) && !(text.equals(null)))
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(context, "Message has been copied", Toast.LENGTH_LONG).show();
            } else
            {
                Toast.makeText(context, "Message has been copied", Toast.LENGTH_LONG).show();
            }

        }

        // Called from page scripts with no arguments. It logs whether the notification field is
        // set, then applies the default show-again rule with storeData true. applyDisplayRules
        // reads notification.notificationId first, so showSurvey or buildSurveyView must have set
        // the field.
        @JavascriptInterface
        public void stopShowAgain()
        {
            LogDispatcher.log(2, TAG, "Javascript Function Called from Backend", 2);
            if (notification != null)
            {
                LogDispatcher.log(2, TAG, "Found ND(s) NOT NULL.", 2);
            } else
            {
                LogDispatcher.log(2, TAG, "Found ND(s) NULL.", 2);
            }

            applyDisplayRules(notification, state, "actionBtn", true);

        }

        // Overload reached when the page passes one argument; the URL is only logged, and the rule
        // applied is the same as in the no-argument version.
        @JavascriptInterface
        public void stopShowAgain(String url)
        {
            LogDispatcher.log(2, TAG, "Javascript Function Called from Backend.\nURL = " + url, 2);
            if (notification != null)
            {
                LogDispatcher.log(2, TAG, "Found ND(s) NOT NULL.", 2);
            } else
            {
                LogDispatcher.log(2, TAG, "Found ND(s) NULL.", 2);
            }
            applyDisplayRules(notification, state, "actionBtn", true);

        }

        // Forwards the page's form data string as a survey-attempt event.
        @JavascriptInterface
        public void surveyAttempt(String formData)
        {
            LogDispatcher.log(2, TAG, "Survey Attempted..!", 0);
            EventReporter.reportSurvey("Survey Attempt", "Survey attempted successfully.", 14.2, formData);
        }

        // Forwards the page's form data string as a survey-submit event.
        @JavascriptInterface
        public void surveySubmit(String formData)
        {
            LogDispatcher.log(2, TAG, "Survey Submittted..!", 0);
            EventReporter.reportSurvey("Survey Submit", "Survey submitted successfully.", 14.3, formData);
        }
    };
}
