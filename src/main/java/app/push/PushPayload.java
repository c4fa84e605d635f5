/*
 * Turns the extras of an incoming push message into public fields, then builds the PendingIntent
 * that opens NVClickHandler when the notification, a button or a carousel image is tapped. A
 * caller constructs a PushPayload from a Bundle or an Intent and calls loadFromExtras first. Only
 * then should it call buildPendingIntent, which reads the fields that loadFromExtras filled;
 * calling it earlier sends unset values. The carousel text is read in a different shape for each
 * push type: 11, 3 or 6, 13 and 8 each fill their own group of fields. Nearly every step sits in
 * its own try block that logs and moves on, so one bad value leaves only its own field unset.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.welmetix.welmetix.internal.NVClickHandler;

import app.device.ResourceHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses push payloads and builds PendingIntents for notifications.
 */
public final class PushPayload {
    /**
     * Static counter shared by every instance and every thread that builds intents;
     * buildPendingIntent adds it to the request code and increments it on each call.
     */
    private static int requestCodes;
    public Context context;
    public Bundle extras;
    public Bitmap bitmap;

    /**
     * loadFromExtras sets most of these to "" when the key is missing or does not hold a String.
     * The image*, carousel*, askReview and ratingApi fields are set only when the push type
     * matches, so for other types they stay null.
     */
    public String type, url, target, notificationId,sessionId, image1Title, image1Key, image2Title, image2Key, title, message,
            image3Title, image3Key, buttonTitleOne, buttonTitleTwo, buttonUrlOne, buttonUrlTwo, sound, channelRaw,
            journeyInfo, image1Value, image2Value, image3Value, summary, iconUrl, bigImageUrl, tag, statsUrl,puClid;

    /**
     * Stays 0 when the "time" extra is absent or is not stored as a long, since Bundle.getLong
     * then returns its default of 0.
     */
    public long pushTime;
    public String timerThreshold;
    public String timerEnd;
    public String backgroundColor;
    public String titleColor;
    public String messageColor;
    public String titleAlt;
    public String messageAlt;
    /**
     * Parsed from the "sticky_push" entry of the carousel JSON, for type 11 only; it stays null if
     * that parse fails.
     */
    public JSONArray stickyPushArray;
    /**
     * Holds exactly four String entries after a successful type 11 parse, one per image slot, with
     * "noImage" for each slot that has no entry. The list is raw-typed, so callers must cast when
     * they read it.
     */
    public ArrayList imageUrls;
    /**
     * Rebuilt on each successful buildPendingIntent call and kept on the instance afterwards.
     */
    public Intent clickIntent;
    public String actionParams;
    public String actionExtra;
    /**
     * Extra name under which callToActionValue is sent: "clickType" for default clicks and
     * "actionType" for image clicks.
     */
    public String actionTypeKey;
    /**
     * Zero-based index of what was tapped, kept as text: "0" to "2" for default, button1 and
     * button2, and "0" to "3" for the images. buildPendingIntent leaves it unchanged when
     * clickTarget matches no case.
     */
    public String callToActionValue;

    public String buttonTargetTwo;
    public String buttonTargetOne;
    public String image4Title, image4Key, image4Value;
    public String crossButton;
    /**
     * carouselBackup gets a copy of carousel for type 8 only. channelId ends up with the same
     * "channel" extra as channelRaw, but it is read outside any inner try block.
     */
    public String carousel, carouselBackup, carouselKey1, carouselValue1, carouselKey2, carouselValue2, carouselKey3, carouselValue3, askReview, ratingApi, channelId;

    /**
     * Stores the Bundle as given. A null Bundle makes loadFromExtras log and return false.
     */
    public PushPayload(Context context, Bundle extras) {
        this.context = context;
        this.extras = extras;
    }

    /**
     * Takes the extras from the intent, or null when the intent or its extras are missing. If
     * getExtras throws, the error is logged and extras is left null, so loadFromExtras will return
     * false.
     */
    public PushPayload(Context context, Intent intent) {
        this.context = context;
        Bundle extras;
        try {
            extras = (intent != null && intent.getExtras() != null) ?  intent.getExtras() : null;
        } catch (Exception e) {
            ErrorLogger.logError("Error15 = ", e, 1, "NV-U", 0);
            extras = null;
        }
        this.extras = extras;
    }

    public final String getCarousel() {
        return carousel;
    }

    /**
     * Picks a target and url by clickTarget and isDefaultClick, then packs them with the
     * notification fields into an Intent for NVClickHandler. Returns null on any uncaught failure;
     * a null clickTarget also ends here, because a switch on a null String throws. When
     * clickTarget matches no case, target and url stay "". Example: ("button2", true) gives target
     * = buttonTargetTwo, url = buttonUrlTwo, and both "callToAction" and "clickType" set to "2".
     */
    public final PendingIntent buildPendingIntent(String clickTarget, boolean isDefaultClick) {
        try {
            String target = "";
            String url = "";

            // Default clicks cover the notification body and its two buttons. Any other call is an
            // image click, which is resolved only for types 3, 6 and 11; for other types target
            // and url stay "".
            if (isDefaultClick) {
                actionTypeKey = "clickType";
                switch (clickTarget) {
                    case "default":
                        target = this.target;
                        url = this.url;
                        callToActionValue = "0";
                        break;
                    case "button1":
                        target = buttonTargetOne;
                        url = buttonUrlOne;
                        callToActionValue = "1";
                        break;
                    case "button2":
                        target = buttonTargetTwo;
                        url = buttonUrlTwo;
                        callToActionValue = "2";
                        break;
                }
            } else {
                actionTypeKey = "actionType";
                // Types 3 and 6 map image1 to image3 to the carouselKey and carouselValue pairs
                // parsed from the carousel array. There is no fourth slot for these types.
                if (this.type != null && (this.type.equals("3") || this.type.equals("6"))) {
                    switch (clickTarget) {
                        case "image1":
                            target = carouselKey1;
                            url = carouselValue1;
                            callToActionValue = "0";
                            break;
                        case "image2":
                            target = carouselKey2;
                            url = carouselValue2;
                            callToActionValue = "1";
                            break;
                        case "image3":
                            target = carouselKey3;
                            url = carouselValue3;
                            callToActionValue = "2";
                            break;
                    }
                } else if (this.type != null && this.type.equals("11")) {
                    switch (clickTarget) {
                        case "image1":
                            target = image1Key;
                            url = image1Value;
                            callToActionValue = "0";
                            break;
                        case "image2":
                            target = image2Key;
                            url = image2Value;
                            callToActionValue = "1";
                            break;
                        case "image3":
                            target = image3Key;
                            url = image3Value;
                            callToActionValue = "2";
                            break;
                        case "image4":
                            target = image4Key;
                            url = image4Value;
                            callToActionValue = "3";
                            break;
                    }
                }
            }

            // If construction throws, clickIntent keeps its previous value, which is null on a
            // fresh instance. Each put below would then log its own error, and the unguarded puts
            // at the end would throw into the outer catch, so null is returned.
            try {
                // Reads the static flag of NVClickHandler before the click intent is created.
                boolean handlePushClickDirectly = NVClickHandler.handlePushClickDirectly;
                this.clickIntent = new Intent(this.context, NVClickHandler.class);
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error55 = " + e, 0);
            }

            // Each extra is put in its own try block, so one failure is logged without stopping
            // the rest. "activityToLaunch" and "url" carry the same chosen url.
            try {this.clickIntent.putExtra("activityToLaunch", url);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error41 = " + e, 0);}
            try {this.clickIntent.putExtra("actionParamsArray", actionParams);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error42 = " + e, 0);}
            try {this.clickIntent.putExtra("type", this.type);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error43 = " + e, 0);}
            try {this.clickIntent.putExtra("callToAction", callToActionValue);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error44 = " + e, 0);}
            try {this.clickIntent.putExtra("actionExtra", actionExtra);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error45 = " + e, 0);}
            try {this.clickIntent.putExtra("nid", notificationId);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error46 = " + e, 0);}
            try {this.clickIntent.putExtra("sid", sessionId);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error47 = " + e, 0);}
            try {this.clickIntent.putExtra("tag", tag);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error48 = " + e, 0);}
            try {this.clickIntent.putExtra("journeyInfo", journeyInfo);} catch (Exception e) {LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error49 = " + e, 0);}


            try {
                this.clickIntent.putExtra("target", target);
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error50 = " + e, 0);
            }
            try {
                this.clickIntent.putExtra("url", url);
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error51 = " + e, 0);
            }
            try {
                // The key is chosen by branch: default clicks are sent under "clickType" and image
                // clicks under "actionType". The value is the same index that "callToAction"
                // carries.
                this.clickIntent.putExtra(actionTypeKey, callToActionValue);
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error52 = " + e, 0);
            }
            try {
                this.clickIntent.putExtra("url", url);
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error53 = " + e, 0);
            }
            try {
                this.clickIntent.putExtra("stats_url", statsUrl);
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error2 = " + e, 0);
            }


            // Unlike the puts above, these three lines have no try block of their own, so a null
            // clickIntent ends the method through the outer catch with a null result.
            this.clickIntent.putExtra("sourceOfClick", "source-push");
            this.clickIntent.putExtra("_nv_pu_clid", puClid);
            // setFlags replaces any flags already on the intent rather than adding to them.
            this.clickIntent.setFlags(872415232);
            // The request code is the current time cast to int (low 32 bits, may be negative) plus
            // a count of the calls, so each call, even one in the same millisecond as the last,
            // gets its own PendingIntent instead of reusing one whose intent matches apart from extras.
            return PendingIntent.getActivity(this.context, (int) System.currentTimeMillis() + requestCodes++, clickIntent, 67108864);
        } catch (Exception e) {
            // Callers must handle a null PendingIntent, for example by posting the notification
            // without a click action or by skipping it.
            ErrorLogger.logError("Error54 = ", e, 1, "NV-PPD", 0);
            return null;
        }
    }


    public final String getType() {
        return type;
    }


    /**
     * For type 8 this may hold the "npsRatingApi" extra instead of "ratingApi"; see the askReview
     * check in loadFromExtras.
     */
    public final String getRatingApi() {
        return ratingApi;
    }

    /**
     * Copies each known extra into its field, then parses the carousel by push type, loads the app
     * icon and reads the stats URL, channel and click id. Returns false only when extras is null
     * or an exception escapes the inner try blocks, for example from the type 8 or type 13 steps.
     * A true result does not mean every field was read.
     */
    public final boolean loadFromExtras() {
        try {
            if (this.extras == null) {
                LogDispatcher.log(1, "NV-PPD", "No data found in Push Intent!!", 0);
                return false;
            }
            
            try {
                // Pattern used for each String extra: a missing key, or a value that is not a
                // String (Bundle.getString then returns null), yields "" instead of null.
                this.type = (this.extras.containsKey("type") && this.extras.getString("type") != null) ? this.extras.getString("type") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error1 = " + e, 0);
            }
            try {
                this.notificationId = (this.extras.containsKey("nid") && this.extras.getString("nid") != null) ? this.extras.getString("nid") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error2 = " + e, 0);
            }
            try {
                this.tag = (this.extras.containsKey("tag") && this.extras.getString("tag") != null) ? this.extras.getString("tag") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error3 = " + e, 0);
            }
            try {
                this.sessionId = (this.extras.containsKey("sid") && this.extras.getString("sid") != null) ? this.extras.getString("sid") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error4 = " + e, 0);
            }
            try {
                if (this.extras.containsKey("nv_source") && this.extras.getString("nv_source") != null) {
                    this.extras.getString("nv_source");
                }
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error5 = " + e, 0);
            }
            try {
                this.title = (this.extras.containsKey("title") && this.extras.getString("title") != null) ? this.extras.getString("title") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error6 = " + e, 0);
            }
            try {
                this.message = (this.extras.containsKey("message") && this.extras.getString("message") != null) ? this.extras.getString("message") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error7 = " + e, 0);
            }
            try {
                this.summary = (this.extras.containsKey("summary") && this.extras.getString("summary") != null) ? this.extras.getString("summary") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error8 = " + e, 0);
            }
            try {
                this.iconUrl = (this.extras.containsKey("icon") && this.extras.getString("icon") != null) ? this.extras.getString("icon") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error9 = " + e, 0);
            }
            try {
                this.bigImageUrl = (this.extras.containsKey("bigUrl") && this.extras.getString("bigUrl") != null) ? this.extras.getString("bigUrl") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error10 = " + e, 0);
            }
            try {
                this.target = (this.extras.containsKey("target") && this.extras.getString("target") != null) ? this.extras.getString("target") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error12 = " + e, 0);
            }
            try {
                this.url = (this.extras.containsKey("url") && this.extras.getString("url") != null) ? this.extras.getString("url") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error13 = " + e, 0);
            }
            try {
                this.buttonTitleOne = (this.extras.containsKey("btnTitleOne") && this.extras.getString("btnTitleOne") != null) ? this.extras.getString("btnTitleOne") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error14 = " + e, 0);
            }
            try {
                this.buttonTargetOne = (this.extras.containsKey("btnTargetOne") && this.extras.getString("btnTargetOne") != null) ? this.extras.getString("btnTargetOne") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error15 = " + e, 0);
            }
            try {
                this.buttonUrlOne = (this.extras.containsKey("btnUrlOne") && this.extras.getString("btnUrlOne") != null) ? this.extras.getString("btnUrlOne") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error16 = " + e, 0);
            }
            try {
                this.buttonTitleTwo = (this.extras.containsKey("btnTitleTwo") && this.extras.getString("btnTitleTwo") != null) ? this.extras.getString("btnTitleTwo") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error17 = " + e, 0);
            }
            try {
                this.buttonTargetTwo = (this.extras.containsKey("btnTargetTwo") && this.extras.getString("btnTargetTwo") != null) ? this.extras.getString("btnTargetTwo") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error18 = " + e, 0);
            }
            try {
                this.buttonUrlTwo = (this.extras.containsKey("btnUrlTwo") && this.extras.getString("btnUrlTwo") != null) ? this.extras.getString("btnUrlTwo") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error19 = " + e, 0);
            }
            try {
                this.journeyInfo = (this.extras.containsKey("journeyInfo") && this.extras.getString("journeyInfo") != null) ? this.extras.getString("journeyInfo") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error20 = " + e, 0);
            }
            try {
                this.sound = (this.extras.containsKey("sound") && this.extras.getString("sound") != null) ? this.extras.getString("sound") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error21 = " + e, 0);
            }
            try {
                this.channelRaw = (this.extras.containsKey("channel") && this.extras.getString("channel") != null) ? this.extras.getString("channel") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error22 = " + e, 0);
            }
            try {
                this.pushTime = (this.extras.containsKey("time") && this.extras.getLong("time") != 0) ? this.extras.getLong("time") : 0L;
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error23 = " + e, 0);
            }
            try {
                this.actionParams = (this.extras.containsKey("actionParams") && this.extras.getString("actionParams") != null) ? this.extras.getString("actionParams") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error24 = " + e, 0);
            }
            try {
                this.actionExtra = (this.extras.containsKey("actionExtra") && this.extras.getString("actionExtra") != null) ? this.extras.getString("actionExtra") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error25 = " + e, 0);
            }
            try {
                // The "crousel" extra holds JSON text whose shape depends on type. Type 11 uses an
                // object with "sticky_push" and "crossButton", types 3, 6 and 13 use an array of
                // objects with "k" and "v", and type 8 only copies it to carouselBackup.
                this.carousel = (this.extras.containsKey("crousel") && this.extras.getString("crousel") != null) ? this.extras.getString("crousel") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error11 = " + e, 0);
            }

            // For type 8, ratingApi is read as a URL and its "askReview" query parameter is
            // stored. When that parameter equals "0", ratingApi is replaced by the "npsRatingApi"
            // extra, or "" if that extra is absent. For example, a ratingApi ending in
            // "?askReview=0" switches to npsRatingApi, while "?askReview=1" keeps the original.
            // This block has no inner try, so a failure here returns false.
            if (getType() != null && getType().equals("8")) {
                this.carouselBackup = getCarousel();
                this.ratingApi = (this.extras.containsKey("ratingApi") && this.extras.getString("ratingApi") != null) ? this.extras.getString("ratingApi") : "";
                if (getRatingApi() != null && !getRatingApi().isEmpty()) {
                    String rating_Url = getRatingApi();
                    String ratingUrl = null;
                    try {
                        // Uri.getQueryParameter throws for URIs that are not hierarchical. The
                        // catch leaves askReview null, and ratingApi then keeps its first value.
                        Uri uri = Uri.parse(rating_Url);
                        ratingUrl = uri.getQueryParameter("askReview");
                    } catch (Exception ex) {
                        LogDispatcher.log(1, "NV-U", "Error14 = " + ex, 0);
                    }
                    this.askReview = ratingUrl;
                    if (askReview != null && askReview.equals("0")) {
                        this.ratingApi = (this.extras.containsKey("npsRatingApi") && this.extras.getString("npsRatingApi") != null) ? this.extras.getString("npsRatingApi") : "";
                    }
                }
            }

            try {
                // Type 11: sticky_push is read as text and parsed again as an array of up to four
                // entries, each with t (title), v (value), k (key) and d (image URL). If that
                // parse fails, stickyPushArray stays null, length() throws into the catch below,
                // and the image fields stay unset.
                if (getType() != null && !getType().equals("") && this.carousel != null && !this.carousel.equals("") && getType().equals("11")) {
                    JSONObject jsonObject = new JSONObject(this.carousel);
                    try {
                        String stickyPushJson = jsonObject.getString("sticky_push");
                        this.stickyPushArray = new JSONArray(stickyPushJson);
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error11 = " + e, 0);
                    }
                    try {
                        // Slots 1 to 3 are filled when the array has at least that many entries,
                        // and slot 4 only when it has exactly four. Each slot without an entry
                        // gets " " in its title, value and key and a "noImage" URL. For example, 2
                        // entries give imageUrls = [d0, d1, "noImage", "noImage"]. An entry that
                        // lacks "d" adds nothing to imageUrls, so the later URLs move down one
                        // index.
                        int pushArrayCount = this.stickyPushArray.length();
                        this.imageUrls = new ArrayList<String>();
                        if (pushArrayCount >= 1) {
                            try {
                                this.image1Title = this.stickyPushArray.getJSONObject(0).getString("t");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error12 = " + e, 0);
                            }
                            try {
                                this.image1Value = this.stickyPushArray.getJSONObject(0).getString("v");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error13 = " + e, 0);
                            }
                            try {
                                this.image1Key = this.stickyPushArray.getJSONObject(0).getString("k");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error14 = " + e, 0);
                            }
                            try {
                                String imageUrl = this.stickyPushArray.getJSONObject(0).getString("d");
                                this.imageUrls.add(imageUrl);
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error55 = " + e, 0);
                            }

                        } else {
                            this.image1Title = " ";
                            this.image1Value = " ";
                            this.image1Key = " ";
                            this.imageUrls.add("noImage");
                        }
                        if (pushArrayCount >= 2) {
                            try {
                                this.image2Title = this.stickyPushArray.getJSONObject(1).getString("t");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error16 = " + e, 0);
                            }
                            try {
                                this.image2Value = this.stickyPushArray.getJSONObject(1).getString("v");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error17 = " + e, 0);
                            }
                            try {
                                this.image2Key = this.stickyPushArray.getJSONObject(1).getString("k");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error18 = " + e, 0);
                            }
                            try {
                                String imageUrl = this.stickyPushArray.getJSONObject(1).getString("d");
                                this.imageUrls.add(imageUrl);
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error56 = " + e, 0);
                            }
                        } else {
                            this.image2Title = " ";
                            this.image2Value = " ";
                            this.image2Key = " ";
                            this.imageUrls.add("noImage");
                        }

                        if (pushArrayCount >= 3) {
                            try {
                                this.image3Title = this.stickyPushArray.getJSONObject(2).getString("t");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error20 = " + e, 0);
                            }
                            try {
                                this.image3Value = this.stickyPushArray.getJSONObject(2).getString("v");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error21 = " + e, 0);
                            }
                            try {
                                this.image3Key = this.stickyPushArray.getJSONObject(2).getString("k");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error22 = " + e, 0);
                            }
                            try {
                                String imageUrl = this.stickyPushArray.getJSONObject(2).getString("d");
                                this.imageUrls.add(imageUrl);
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error57 = " + e, 0);
                            }
                        } else {
                            this.image3Title = " ";
                            this.image3Value = " ";
                            this.image3Key = " ";
                            this.imageUrls.add("noImage");
                        }
                        if (pushArrayCount == 4) {
                            try {
                                this.image4Title = this.stickyPushArray.getJSONObject(3).getString("t");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error24 = " + e, 0);
                            }
                            try {
                                this.image4Value = this.stickyPushArray.getJSONObject(3).getString("v");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error25 = " + e, 0);
                            }
                            try {
                                this.image4Key = this.stickyPushArray.getJSONObject(3).getString("k");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error26 = " + e, 0);
                            }
                            try {
                                String imageUrl = this.stickyPushArray.getJSONObject(3).getString("d");
                                this.imageUrls.add(imageUrl);
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error59 = " + e, 0);
                            }
                        } else {
                            this.image4Title = " ";
                            this.image4Value = " ";
                            this.image4Key = " ";
                            this.imageUrls.add("noImage");
                        }
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error27 = " + e, 0);
                    }
                    try {
                        // crossButton is read from the top-level object, not from sticky_push. It
                        // is attempted even if the sticky_push steps failed.
                        this.crossButton = jsonObject.getString("crossButton");
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error28 = " + e, 0);
                    }
                } else if (getType() != null && !getType().equals("") && this.carousel != null && !this.carousel.equals("") && (getType().equals("3") || getType().equals("6"))) {
                    try {
                        JSONArray jsonArray = new JSONArray(this.carousel);
                        if (jsonArray.length() > 0) {
                            try {
                                jsonArray.getJSONObject(0).getString("d");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error29 = " + e, 0);
                            }
                            try {
                                this.carouselValue1 = jsonArray.getJSONObject(0).getString("v");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error30 = " + e, 0);
                            }
                            try {
                                this.carouselKey1 = jsonArray.getJSONObject(0).getString("k");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error31 = " + e, 0);
                            }
                            try {
                                jsonArray.getJSONObject(1).getString("d");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error32 = " + e, 0);
                            }
                            try {
                                this.carouselValue2 = jsonArray.getJSONObject(1).getString("v");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error33 = " + e, 0);
                            }
                            try {
                                this.carouselKey2 = jsonArray.getJSONObject(1).getString("k");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error34 = " + e, 0);
                            }
                            try {
                                jsonArray.getJSONObject(2).getString("d");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error35 = " + e, 0);
                            }
                            try {
                                this.carouselValue3 = jsonArray.getJSONObject(2).getString("v");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error36 = " + e, 0);
                            }
                            try {
                                this.carouselKey3 = jsonArray.getJSONObject(2).getString("k");
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error37 = " + e, 0);
                            }
                        } else {
                            LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error38 No Crousal Value ", 0);
                        }
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error39 = " + e, 0);
                    }
                }
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error40.1 = " + e, 0);
            }

            try {
                // Loads the icon of this app's own package into bitmap. A failure leaves bitmap
                // null and is logged.
                this.bitmap = (new ResourceHelper(this.context)).getAppIcon(this.context.getPackageManager(), this.context.getPackageName());
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error40 = " + e, 0);
            }
            try {
                // The literal text "null" is treated like a missing value, so statsUrl becomes ""
                // in either case.
                this.statsUrl = (this.extras.containsKey("stats_url") && this.extras.getString("stats_url") != null && !Objects.equals(this.extras.getString("stats_url"), "null")) ? this.extras.getString("stats_url") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error1 = " + e, 0);
            }
    
            // Type 13: each carousel entry whose "k" matches one of the nv_* names sets one
            // styling or timer field from its "v". Unknown keys are skipped, and a repeated key
            // lets the later entry win. For example, [{"k":"nv_bg","v":"#000000"}] sets only
            // backgroundColor. This block has no try, so an empty or malformed carousel, or an
            // entry without "k" or "v", makes the method return false before channelId and puClid
            // are set.
            if (this.getType() != null && !this.getType().isEmpty() && this.getType().equals("13")) {
                String carousel = this.getCarousel();
                JSONArray jsonCarousel = new JSONArray(carousel);
                if (jsonCarousel.length() > 0) {
                    for (int i = 0; i < jsonCarousel.length(); ++i) {
                        JSONObject jObject = jsonCarousel.getJSONObject(i);
                        String key = jObject.getString("k");
                        if (!key.isEmpty()) {
                            if (key.equals("nv_bg")) {
                                this.backgroundColor = jObject.getString("v");
                            }
                            if (key.equals("nv_title_clr")) {
                                this.titleColor = jObject.getString("v");
                            }
                            if (key.equals("nv_msg_clr")) {
                                this.messageColor = jObject.getString("v");
                            }
                            if (key.equals("nv_timer_threshold")) {
                                this.timerThreshold = jObject.getString("v");
                            }
                            if (key.equals("nv_timer_end")) {
                                this.timerEnd = jObject.getString("v");
                            }
                            if (key.equals("nv_title_alt")) {
                                this.titleAlt = jObject.getString("v");
                            }
                            if (key.equals("nv_msg_alt")) {
                                this.messageAlt = jObject.getString("v");
                            }
                        }
                    }
                }
            }
            
            // Same source key as channelRaw. Because this line has no inner try, it is reached
            // only if every earlier unguarded step succeeded.
            this.channelId = (this.extras.containsKey("channel") && this.extras.getString("channel") != null)
                             ? this.extras.getString("channel") : "";

            try {
                // As with stats_url, the text "null" is read as absent, so puClid becomes "".
                // buildPendingIntent sends it as "_nv_pu_clid".
                this.puClid = ( this.extras.containsKey("_nv_pu_clid") &&  this.extras.getString("_nv_pu_clid") != null  && !Objects.equals( this.extras.getString("_nv_pu_clid"), "null")) ?  this.extras.getString("_nv_pu_clid") : "";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-PPD", "Error = " + e, 0);
            }

            return true;


        } catch (Exception ex) {
            // Any escape from the steps above lands here, and the method returns false. Fields set
            // before the failure keep their new values.
            ErrorLogger.logError("Error2 = ", ex, 1, "NV-PPD", 0);
            return false;
        }
    }
}
