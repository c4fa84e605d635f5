/*
 * Carries the data for one tracked event and interprets the server's reply to it. The constructor
 * stores only the event name, scope, lifetime value and attributes, and creates per-event helpers.
 * The other public fields, such as bid, bidE and debugLog, are read by EventTrackingRunnable when
 * it builds the request. handleEventResponse turns the JSON reply into a success or a numbered
 * failure reported through EventReporter. It records the last success time for events whose scope
 * is 7 or more, then hands any campaignCookie value to the SessionTracker.
 */
package app.analytics;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceFlags;
import app.events.EventReporter;
import app.events.JourneyTracker;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push2.SessionTracker;
import app.prefs.PrefsStore;

public final class EventPayload implements DeviceFlags {

    public String mobileAppId;
    public String deviceId;
    public String userId;
    public String clickId;
    public String eventName;
    public String screenName;
    public long appInstallTime;
    public long referralLinkClickTime;
    public String ltv;
    public String scope;
    public String bidE;
    public String language;
    public String mode;
    public int bid;
    public int gmOffset;
    public int appVersion;
    public double osVersion;
    public Context context;
    public JourneyTracker journey;
    public PrefsStore preferences;
    public SessionTracker cookieHelper;
    public EventReporter eventLogger;
    public String cookieData;
    public JSONObject deviceInfo;
    public JSONObject attributes;
    public JSONObject debugLog;

    public EventPayload(Context context, String eventName, String scope, String ltv, JSONObject attrs ) {
        // Zero means no time is known; EventTrackingRunnable adds the install and referral-click
        // attributes only when these are above zero.
        this.appInstallTime =(long) 0;
        this.referralLinkClickTime =(long) 0;
        this.context = context;
        this.eventName = eventName;
        this.scope = scope;
        this.attributes = attrs;
        this.ltv = ltv;

        // Each payload creates its own helpers bound to the given context.
        this.journey = new JourneyTracker(this.context);
        this.preferences = new PrefsStore(this.context);
        this.cookieHelper = new SessionTracker(this.context);
        this.eventLogger = new EventReporter();
    }

    /**
     * Failure codes by case: an empty object gives 9.1, no Authentication key 12.1, attribution
     * disabled 17 and any other non-success Authentication value 12. With success, a missing
     * Account key gives 11.1, the inactive-lifecycle text 10 and any other Account value 11. A
     * JSONException in the first block reports 13. Example:
     * {"Authentication":"success","Account":"success"} reports success with the default message.
     */
    public static void handleEventResponse(EventPayload event, JSONObject response) {
        try {
            if (response.length() > 0) {
                if (response.has("Authentication")) {
                    String authState = response.getString("Authentication");
                    if ((authState != null) && authState.equals("success")) {
                        if (response.has("Account")) {
                            String accountValue = response.getString("Account");
                            // Matched against the server's exact text; any other wording that is
                            // not success falls through to the generic failure with code 11.
                            if (accountValue.equals("Life cycle events inactive. Upgrade now.")) {
                                String msgTemp =  "Tracking Error : " + event.eventName + " Event could not be track because \"life cycle events inactive\" or your account is not upgraded. \nKindly activate lifecycle event from NotifyVisitor account or upgrade your account if required.";
                                LogDispatcher.log(2, "NV-SSAA", msgTemp, 1);
                                event.eventLogger.report(event.eventName, "fail", "LIFE-CYCLE Events INACTIVE or Your Account is not Upgraded. Kindly activate lifecycle event from WelmeTix Account or Upgrade your account if required.", 10, event.attributes, "event");
                            } else if (accountValue.equals("success")) {
                                String eventMessage = "Tracking Conversion successful for " + event.eventName;
                                if (response.has("Message")) {
                                    String extraMsg = response.getString("Message");
                                    if ((extraMsg != null) && !extraMsg.isEmpty()) {
                                        // Example: event purchase with Message "tracked" logs
                                        // "purchase tracked."; an empty or absent Message keeps
                                        // "Tracking Conversion successful for purchase."
                                        eventMessage = event.eventName + " " + extraMsg;
                                    }
                                }
                                LogDispatcher.log(2, "NV-SSAA", eventMessage + ".", 1);
                                event.eventLogger.report(event.eventName, "success", eventMessage + ".", 0, event.attributes, "event");

                                // Scope is parsed as an integer. For scope 7 or more, the current
                                // local time in yyyy-MM-dd HH:mm:ss form is saved under
                                // nv_Periodicity4Event_ plus the event name, replacing any earlier
                                // value. EventTrackingRunnable sends such events to the server
                                // with scope 1.
                                if ((event.scope != null) && !event.scope.isEmpty() && (Integer.parseInt(event.scope) >= 7)) {
                                    String key = "nv_Periodicity4Event_" + event.eventName;
                                    Calendar cal = Calendar.getInstance();
                                    // Locale.ENGLISH keeps the digits and format independent of
                                    // the device locale.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                    String date = sdf.format(cal.getTime());

                                    if (event.preferences.getPrefs().contains(key)) {
                                        event.preferences.remove(key);
                                    }
                                    event.preferences.putString(key, date);
                                }
                            } else {
                                event.eventLogger.report(event.eventName, "fail", "Conversion failed.", 11, event.attributes, "event");
                                LogDispatcher.log(1, "NV-SSAA", "Tracking Failed : Conversion failed for " + event.eventName, 1);
                            }
                        } else {
                            LogDispatcher.log(1, "NV-SSAA","Event: Account Key not found.", 0);
                            event.eventLogger.report(event.eventName, "fail", "Conversion failed.", 11.1, event.attributes, "event");
                        }
                    } else if ((authState != null) && authState.equals("Attribution tracking is disabled")) {
                        event.eventLogger.report(event.eventName, "fail", "Attribution tracking is disabled from NV Panel.", 17, event.attributes, "event");
                        LogDispatcher.log(1, "NV-SSAA","Attribution tracking is disabled from NV-Panel.", 0);
                    } else {
                        event.eventLogger.report(event.eventName, "fail", "Authentication error.", 12, event.attributes, "event");
                        LogDispatcher.log(1, "NV-SSAA","Event: Authentication Error ---> " + authState, 0);
                    }
                } else {
                    event.eventLogger.report(event.eventName, "fail", "Authentication error.", 12.1, event.attributes, "event");
                    LogDispatcher.log(1, "NV-SSAA", "Event: Authentication Key not found.", 0);
                }

                // Logged for every reply that reaches this point, including failures, so a server
                // Message is visible even when the event was rejected.
                if (response.has("Message")) {
                    String message = response.getString("Message");
                    LogDispatcher.log(2, "NV-SSAA", event.eventName + " :: " + message, 1);
                }
            } else {
                event.eventLogger.report(event.eventName, "fail", "No response available corresponding to this event.", 9.1, event.attributes, "event");
            }
        } catch (JSONException e) {
            event.eventLogger.report(event.eventName, "fail", "Something went wrong while processing with Response.", 13, event.attributes, "event");
            LogDispatcher.log(1, "NV-SSAA", "Error11 = " + e, 0);
        }

        // A separate try, so the campaign cookie is still processed after the first block caught a
        // JSONException.
        try {
            if (response.has("campaignCookie")) {
                String value = response.getString("campaignCookie");
                // An empty value is only logged; SessionTracker is called only with non-empty
                // text.
                if (!value.isEmpty()) {
                    event.cookieHelper.parseSessionResponse(value);
                } else {
                    LogDispatcher.log(1, "NV-SSAA", "Found CampaignCookies info NULL.", 2);
                }
            } else {
                LogDispatcher.log(1, "NV-SSAA", "Response doesn't have campaignCookie key.", 2);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error12 = ", e, (1), "NV-SSAA", 0);
        }
    }
}
