/*
 * Builds and shows a full-screen in-app message in an AlertDialog: either a downloaded image, or a
 * WebView holding inline HTML or a remote survey page, with a delayed close button and optional
 * action buttons. The constructor copies state, notification and position from the InAppBanner in
 * the activity holder, creates the action handler, then calls loadContent. loadContent picks the
 * image path, where ImageDownloadTask.onPostExecute builds the layout, or buildLayout. Both paths
 * end in createCloseButton, attachCloseListener and showDialog, which stores the dialog that
 * playTransition and dismissDialog later use. All clicks and closes report through the one shared
 * InAppActionHandler.
 */
package inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import app.device.SdkHelper;
import app.events.EventReporter;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push2.SessionTracker;
import app.push2.UrlFetcher;
import app.text.MessageBuilder;

public final class FullScreenBanner {

    /**
     * Null until showDialog creates it. playTransition and dismissDialog both read it.
     */
    public AlertDialog dialog;
    /**
     * Set from config.title on the image path and handed to ImageDownloadTask.
     */
    public String imageUrl;
    public ImageView bannerImage;
    public RelativeLayout container;
    public ImageView closeButton;
    public WebView webView;
    public Context context;
    /**
     * Source of the InAppBanner whose state, notification and position seed this banner.
     * buildLayout also writes state and notification back to it.
     */
    public CurrentActivityHolder holder;
    public InAppManager store;
    public InAppNotificationData config;
    /**
     * Copied from the banner's position. 1 takes the image path, 0 the WebView path, and any other
     * value shows nothing.
     */
    public int displayType;
    /**
     * Custom tokens, sent as the tokens query parameter of the survey URL when non-empty.
     */
    public JSONObject tokens;
    /**
     * Shared by every click and close handler to report views, clicks and showing rules. It also
     * supplies the JavaScript bridge and the colors.
     */
    public InAppActionHandler tracker;

    public FullScreenBanner(Context context, CurrentActivityHolder holder, JSONObject customTokens) {
        this.context = context;
        try {
            this.holder = holder;
            // Each read goes through holder.activityRef.get(). A null referent throws when its
            // field is read, and a different type throws on the cast; either way the catch logs it
            // and no content loads.
            store = ((InAppBanner) holder.activityRef.get()).state;
            config = ((InAppBanner) this.holder.activityRef.get()).notification;
            displayType = ((InAppBanner) this.holder.activityRef.get()).position;
            tokens = customTokens;

            // tracker needs config and store, so it is built after them. It must also come before
            // loadContent, whose layouts wire it into the listeners.
            tracker = new InAppActionHandler(context, config, store);

            loadContent();
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error1 = ", e), 0);
        }
    }

    public final void dismissDialog() {
        try {
            // The dismiss runs 400 ms later on the Timer's own background thread, not on the
            // caller's thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    LogDispatcher.logWithContext(context, 2, "NV-FSB", "closing banner/surveys", 0);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            }, 400L);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error20 = ", e), 0);
        }
    }

    public final void playTransition(String style) {
        try {
            int animId;

            // Maps the animation code to an internal id. For example, "4" gives 1, "5" gives 3,
            // and anything else gives -1; a null style throws in the string switch and the catch
            // logs it.
            switch (style) {
                case "4":
                    animId = 1;
                    break;
                case "3":
                    animId = 0;
                    break;
                case "5":
                    animId = 3;
                    break;
                case "6":
                    animId = 2;
                    break;
                default:
                    animId = -1;
                    break;
            }

            int transitionId;
            // Ids 0, 1 and 2 all slide in from the left, so "3", "4" and "6" look the same. Id 3
            // slides out to the right, and -1 leaves transitionId at 0, which skips the animation.
            switch (animId) {
                case 1:
                case 0:
                case 2:
                    transitionId = android.R.anim.slide_in_left;
                    break;
                case 3:
                    transitionId = android.R.anim.slide_out_right;
                    break;
                default:
                    transitionId = 0;
                    break;
            }

            if (transitionId != 0) {
                // Animates the first child of the dialog window's decor view. The dialog must
                // already be created, which showDialog does before calling this.
                ViewGroup containerView = (ViewGroup) dialog.getWindow().getDecorView();
                View animationTarget = containerView.getChildAt(0);
                Animation animation = AnimationUtils.loadAnimation(context, transitionId);
                animationTarget.startAnimation(animation);
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error18 = ", e), 0);
        }
    }


    public final void attachCloseListener(ImageView closeBtn) {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Records the cross-button close with the handler before the delayed dismiss.
                    tracker.setShowingRules("crossBtn");
                    dismissDialog();
                } catch (Exception ex) {
                    ErrorLogger.logError("Error16 = ", ex, 1, "NV-FSB", 0);
                }
            }
        });

        try {
            // The button starts out GONE from createCloseButton and is revealed here after the
            // configured delay.
            showCloseButtonDelayed();
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error17 = ", e), 0);
        }
    }

    public final void showCloseButtonDelayed() {
        try {
            // "0" keeps the button hidden for good, and any other value is read as a delay in
            // seconds. For example, "3" shows it after 3000 ms, and "6000" is at least 5000, so it
            // shows at once. A non-numeric value throws, is logged, and leaves the button hidden.
            if (config.closeButton.equals("0")) {
                LogDispatcher.log(2, "NV-FSB", "InApp's close button is off from Bannerdesk panel for NID: " + config.notificationId + ".", 0);
            } else {
                int seconds = Integer.parseInt(config.closeButton);
                if (seconds >= 5000) {
                    seconds = 0;
                }

                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }, seconds * 1000);
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error19 = ", ex, 1, "NV-FSB", 0);
        }
    }

    public final ImageView createCloseButton() {
        LogDispatcher.logWithContext(context, 2, "NV-FSB", "close button is adding .. ", 0);
        // The side length is a thirtieth of the screen width, with a floor. A 1080 px width gives
        // 36, which is raised to 39; 1440 px gives 48; a result of exactly 38 is kept.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int offset = screenWidth / 30;

        if (offset < 38) {
            offset = 39;
        }

        closeButton = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(offset, offset);
        // -1 is RelativeLayout.TRUE, so ALIGN_PARENT_RIGHT pins the button to the right edge, and
        // the 15 px top and right margins keep it off the corner.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, -1);
        layoutParams.setMargins(1, 15, 15, 1);
        closeButton.setLayoutParams(layoutParams);

        // The drawable is looked up by name in the host app's package at run time. getIdentifier
        // returns 0 when no such resource exists.
        int drawableId = context.getResources().getIdentifier("cross_nv_new", "drawable", context.getPackageName());
        closeButton.setImageResource(drawableId);

        String layoutValue = config.ctaBackgroundColor;
        // With null passed as the view, only the returned color is used, and it tints the cross
        // with the CTA background color.
        int finalColor = tracker.applyBackgroundColor(layoutValue, null);

        closeButton.setColorFilter(finalColor);
        // Hidden at first, until showCloseButtonDelayed makes it visible.
        closeButton.setVisibility(View.GONE);

        return closeButton;
    }


    public final void showDialog(RelativeLayout content) {
        try {
            // Views are reported first, ahead of the Activity cast and the dialog build.
            tracker.notifyServerViews();
            // context must be an Activity. Otherwise the cast throws, the outer catch logs it and
            // no dialog appears.
            Activity activity = (Activity) context;
            int styleId = android.R.style.Theme_DeviceDefault_NoActionBar;

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, styleId);
            // Cancelable, so the back key can close the dialog without going through the cross
            // button's handler.
            dialogBuilder.setCancelable(true);
            dialogBuilder.setView(content);
            dialog = dialogBuilder.create();

            // Runs after create(), so the window exists, and before show().
            playTransition(config.animation);

            dialog.show();
            try {
                JSONObject metrics = new JSONObject();
                metrics.put("notification_id", config.notificationId);
                // The impression event carries the notification id. A failure here is logged and
                // does not stop the window setup below.
                EventReporter.report("Banner Impression", "success", "InApp Banner Shown.", 15.14, metrics, "banner");
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-FSB", "Error14 = " + e, 0);
            }

            Window window = dialog.getWindow();
            // A null window throws here and falls into the outer catch.
            Objects.requireNonNull(window);
            // Clearing these flags after show lets views in the content, such as WebView input
            // fields, take focus and open the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error15 = ", e), 0);
        }

    }

    public final void loadContent() {
        try {
            // Both layout paths end in showDialog; the image path gets there asynchronously from
            // ImageDownloadTask.onPostExecute.
            if (displayType == 1) {
                // On this path config.title carries the image URL, while template "4" in
                // buildLayout loads the same field as HTML.
                imageUrl = config.title;
                new ImageDownloadTask(imageUrl).execute();
            } else if (displayType == 0) {
                buildLayout();
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error2 = ", e), 0);
        }
    }

    public final void buildLayout() {
        try {
            // A survey waits until the click id has been fetched before its layout and URL are built
            if (config.template.equals("102") && store.prefs.getString("nv_anal_id", "").isEmpty() && !store.prefs.getBoolean("ClickIdCheck", false)) {
                // The retry is posted on the main looper and the method returns at once. It
                // re-posts itself every 500 ms until the stored id is non-empty or ClickIdCheck is
                // true, and no count limits the retries.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        buildLayout();
                    }
                }, 500);
                return;
            }
            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(layoutParam2);

            webView = new WebView(context);
            RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParam3);

            try {
                String layoutValue = config.backgroundColor;
                // Colors the WebView from backgroundColor. A failure is only logged and the layout
                // continues.
                tracker.applyBackgroundColor(layoutValue, webView);
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 1, "NV-FSB", "Error6 = " + e, 0);
            }

            if (config.template.equals("102")) {
                // The client keeps navigation in this WebView only for the survey hosts it lists.
                webView.setWebViewClient(new FullScreenWebViewClient());
                int brandId = store.prefs.getInt("bid", 0);

                webView.getSettings().setJavaScriptEnabled(true);
                // Exposes the handler's bridge to page script as the global NV, which needs
                // JavaScript enabled on the line before.
                webView.addJavascriptInterface(tracker.bridge, "NV");

                String notificationId = config.notificationId;
                ((InAppBanner) holder.activityRef.get()).state = store;
                try {
                    String cookieHeader = null;
                    try {
                        // Each lookup below has its own catch. A failure leaves that value null or
                        // 0, and the URL is still built without it.
                        cookieHeader = new SessionTracker(context).buildCookieString();
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-FSB", "Error8 = " + e, 0);
                    }

                    String packageName = null;
                    String displayTitle = null;
                    int appVersion = 0;
                    double aVer = 0;
                    JSONObject metaData = null;

                    try {
                        SdkHelper helper = new SdkHelper(context);
                        packageName = helper.getPackageName();
                        displayTitle = SdkHelper.sharedValue;
                        appVersion = helper.getVersionCode();
                        aVer = SdkHelper.getAndroidVersion();
                        metaData = helper.getDeviceInfo();
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-FSB", "Error9 = " + e, 0);
                    }

                    int tzMins = 0;
                    try {
                        TimeZone utcZone = TimeZone.getTimeZone("UTC");
                        TimeZone localZone = TimeZone.getDefault();

                        // Gives the minutes that local time is behind UTC, using raw offsets,
                        // which leave out daylight saving. UTC+5:30 gives (0 - 19800000) / 60000 =
                        // -330, and UTC-5 gives 300.
                        long diff = (utcZone.getRawOffset() - localZone.getRawOffset()) / 60000;
                        tzMins = (int) diff;
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-FSB", "Error10 = " + e, 0);
                    }

                    String androidId = store.prefs.getString("ANDROID_ID", "");
                    String externalId = store.prefs.getString("userID", "");
                    String locale = Locale.getDefault().getDisplayLanguage();
                    String modeKey = store.prefs.getString("mode", "");
                    // Read again after the wait above. If only ClickIdCheck ended the wait, this
                    // is still empty and goes out as an empty clickID.
                    String clientId = store.prefs.getString("nv_anal_id", "");

                    // These parameters are always sent, empty values included. The ones appended
                    // below are added only when present and non-empty.
                    Uri.Builder uriBuilder = new Uri.Builder()
                            .scheme("https")
                            .authority("mobile.bannerdesk.example")
                            .path("user/survey/modal")
                            .appendQueryParameter("brandid", String.valueOf(brandId))
                            .appendQueryParameter("notificationid", config.notificationId)
                            .appendQueryParameter("sdk_version", "5.4.9.3")
                            .appendQueryParameter("deviceID", androidId)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("userID", externalId)
                            .appendQueryParameter("gmOffset", String.valueOf(tzMins))
                            .appendQueryParameter("clickID", clientId)
                            .appendQueryParameter("language", locale)
                            .appendQueryParameter("mode", modeKey)
                            .appendQueryParameter("app_version", String.valueOf(appVersion))
                            .appendQueryParameter("os_version", String.valueOf(aVer))
                            .appendQueryParameter("sdk_version", "5.4.9.3");

                    if (tokens != null && tokens.length() != 0) {
                        uriBuilder.appendQueryParameter("tokens", tokens.toString());
                    }

                    if (packageName != null && !packageName.isEmpty()) {
                        uriBuilder.appendQueryParameter("mobile_app_id", packageName);
                    }

                    if (metaData != null && metaData.length() > 0) {
                        uriBuilder.appendQueryParameter("device_info", metaData.toString());
                    }

                    if (cookieHeader != null && !cookieHeader.isEmpty()) {
                        uriBuilder.appendQueryParameter("cookieData", cookieHeader);
                    }

                    if (displayTitle != null && !displayTitle.isEmpty()) {
                        uriBuilder.appendQueryParameter("screen_name", displayTitle);
                    }

                    // Round-trips the URI through java.net.URL. A MalformedURLException lands in
                    // the Error12 catch and skips the load, but the close button and dialog are
                    // still built.
                    URL endpointUrl = new URL(uriBuilder.build().toString());
                    webView.loadUrl(endpointUrl.toString());
                    ((InAppBanner) holder.activityRef.get()).notification = config;

                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-FSB", "Error12 = " + e, 0);
                }

            } else if (config.template.equals("4")) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.addJavascriptInterface(tracker.bridge, "NV");
                // Renders config.title as inline HTML. With a null base URL, WebView uses
                // about:blank as the page origin.
                webView.loadDataWithBaseURL(null, config.title, "text/html", "utf-8", null);
            }

            // Any other template leaves the WebView empty but still adds it, the close button and
            // the dialog.
            container.addView(webView);
            // Added after the WebView, so the cross draws on top of it.
            ImageView cross = createCloseButton();
            attachCloseListener(cross);

            container.addView(cross);

            int screenW = context.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams btnBoxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnBoxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(btnBoxParams);

            TextView firstButton = new TextView(context);
            firstButton.setPadding(25, 18, 25, 18);
            float textSize = 17;
            firstButton.setTextSize(textSize);

            TextView secondButton = new TextView(context);
            secondButton.setPadding(25, 18, 25, 18);
            secondButton.setTextSize(textSize);

            LinearLayout drawbox = new LinearLayout(context);
            LinearLayout fillbox = new LinearLayout(context);
            CardLayoutBuilder cardBuilder = new CardLayoutBuilder();
            // Binds the notification to the two boxes and both buttons for a width of screenW - 2
            // px. Only drawbox is added to the layout below.
            cardBuilder.bindItem(config, drawbox, fillbox, firstButton, secondButton, screenW - 2);

            String layoutValue = config.backgroundColor;
            // The bottom row is colored here but is attached only in the case below.
            tracker.applyBackgroundColor(layoutValue, relativeLayout);

            // The button row appears only for template "4" with a non-empty message or secondary
            // title.
            if (((config.message != null && !config.message.isEmpty()) || (config.secondaryTitle != null && !config.secondaryTitle.isEmpty())) && config.template.equals("4")) {
                relativeLayout.addView(drawbox);
                container.addView(relativeLayout);
                firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Each button passes its own index, 1 or 2, to launchClickAction, then
                        // reports the click, records "actionBtn" and dismisses after the usual 400
                        // ms.
                        tracker.launchClickAction(config, 1);
                        tracker.notifyServerClicks();
                        tracker.setShowingRules("actionBtn");

                        dismissDialog();
                    }
                });

                secondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        tracker.launchClickAction(config, 2);
                        tracker.notifyServerClicks();
                        tracker.setShowingRules("actionBtn");

                        dismissDialog();
                    }
                });
            }

            LogDispatcher.logWithContext(context, 2, "NV-FSB", "going to show full screen web banner/survey", 0);
            showDialog(container);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error13 = ", e), 0);
        }
    }

    /**
     * Downloads the banner image off the main thread. On success, onPostExecute builds the image
     * layout and shows the dialog on the main thread.
     */
    public final class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {
        public Bitmap bitmap;
        public String url;

        public ImageDownloadTask(String imageUrl) {
            url = imageUrl;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Bitmap doInBackground(Void... voidArr) {
            try {
                URL url = null;
                try {
                    // A malformed URL is logged and leaves url null, which is still handed to
                    // UrlFetcher. Any exception there leaves bitmap null.
                    url = new URL(this.url);
                } catch (MalformedURLException e) {
                    LogDispatcher.log(1, "NV-U", "Error11 = " + e, 0);
                }

                UrlFetcher fetcher = new UrlFetcher(context, url);
                bitmap = fetcher.fetchBitmap();
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error3 = ", e), 0);
            }

            // Returns the field, so a failed fetch yields null.
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            LogDispatcher.logWithContext(context, 2, "NV-FSB", "banner image download successfully ", 0);

            // A null bitmap means no dialog is shown at all; only the log below records it.
            if (bitmap != null) {
                try {
                    container = new RelativeLayout(context);
                    RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    container.setLayoutParams(layoutParam2);

                    LinearLayout secondContainer = new LinearLayout(context);
                    secondContainer.setOrientation(LinearLayout.VERTICAL);
                    secondContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    bannerImage = new ImageView(context);
                    LinearLayout.LayoutParams layoutParam3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    bannerImage.setLayoutParams(layoutParam3);

                    // FIT_XY stretches the bitmap to fill the full-screen view without keeping its
                    // aspect ratio.
                    bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    bannerImage.setImageBitmap(bitmap);

                    secondContainer.addView(bannerImage);
                    container.addView(secondContainer);
                    ImageView cross = createCloseButton();
                    attachCloseListener(cross);
                    // Added last, so the cross sits above the image.
                    container.addView(cross);

                    // Tapping the image is handled by BannerClickListener, given this banner and
                    // 0.
                    bannerImage.setOnClickListener(new BannerClickListener(FullScreenBanner.this, 0));

                    LogDispatcher.logWithContext(context, 2, "NV-FSB", "going to show full screen image banner", 0);
                    showDialog(container);
                } catch (Exception e) {
                    LogDispatcher.logWithContext(context, 1, "NV-FSB", MessageBuilder.build("Error5 = ", e), 0);
                }
            } else {
                LogDispatcher.logWithContext(context, 2, "NV-FSB", "downloaded image is null", 0);
            }
        }
    }

}
