/*
 * Sends one EventPayload to the event endpoint as a query-string request and routes the outcome.
 * run first checks the brand credentials, then builds the URL from the payload's fields, adding
 * optional parameters only when present. It stores request and response in debugLog, fetches only
 * when the network is connected, and passes a non-empty reply to EventPayload.handleEventResponse.
 * Local failures get their own codes: 7 for missing credentials, 16 for no network and 9 for an
 * empty reply. The debug log is uploaded after either branch.
 */
package app.analytics;

import android.net.Uri;

import java.net.URL;

import app.util.TimeUtils;

import org.json.JSONObject;

import app.log.LogDispatcher;
import app.model.WelmeTixSdk;
import app.push2.UrlFetcher;
import app.text.MessageBuilder;

public final class EventTrackingRunnable implements Runnable {
    public final EventPayload eventData;

    public EventTrackingRunnable(EventPayload event) {
        this.eventData = event;
    }

    @Override
    public final void run() {
        // A bid of 0 or a null bidE counts as missing credentials: code 7 is reported and no
        // request is made, though the debug log is still uploaded.
        if (this.eventData.bid != 0 && this.eventData.bidE != null) {
            try {
                // Build the Uri
                Uri.Builder uriBuilder = new Uri.Builder()
                        .scheme("https")
                        .authority("analytics.welmetix.com")
                        .path("mobile/api/event")
                        .appendQueryParameter("bid", String.valueOf(eventData.bid))
                        .appendQueryParameter("bid_e", eventData.bidE)
                        .appendQueryParameter("event_name", eventData.eventName)
                        .appendQueryParameter("deviceID", eventData.deviceId)
                        .appendQueryParameter("device", "1")
                        .appendQueryParameter("userID", eventData.userId)
                        .appendQueryParameter("ltv", eventData.ltv)
                        .appendQueryParameter("gmOffset", String.valueOf(eventData.gmOffset))
                        .appendQueryParameter("clickID", eventData.clickId)
                        .appendQueryParameter("language", eventData.language)
                        .appendQueryParameter("mode", eventData.mode)
                        .appendQueryParameter("app_version", String.valueOf(eventData.appVersion))
                        .appendQueryParameter("os_version", String.valueOf(eventData.osVersion))
                        .appendQueryParameter("sdk_version", "5.4.9.3");

                // Scope Handling
                if (eventData.scope == null || eventData.scope.isEmpty()) {
                    // Scope mapping: null or empty sends 1, 7 or more sends 1, and anything else
                    // is sent as is; for example "3" stays "3" and "7" becomes "1". The payload
                    // keeps its original scope, which handleEventResponse reads after a success. A
                    // non-numeric scope throws and is caught below, so nothing is sent.
                    uriBuilder.appendQueryParameter("scope", "1");
                } else if (Integer.parseInt(eventData.scope) >= 7) {
                    uriBuilder.appendQueryParameter("scope", "1");
                } else {
                    uriBuilder.appendQueryParameter("scope", eventData.scope);
                }

                // Push ID
                String pushId = WelmeTixSdk.clickedNid;
                // Read from a static field at send time, so the attached push ID is whichever one
                // is current when this runs, not when the payload was made.
                if (pushId != null && !pushId.isEmpty()) {
                    uriBuilder.appendQueryParameter("push", WelmeTixSdk.clickedNid);
                }

                // Journey
                StringBuilder journeyData = eventData.journey.getJourney();
                // The journey text is sent as one parameter; a failure adding it is logged and the
                // request goes on without it.
                if (journeyData != null) {
                    try {
                        uriBuilder.appendQueryParameter("journey", String.valueOf(journeyData));
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-SSAA", "Error8 = " + e, 0);
                    }
                }

                // Handle special case for "install" event
                if (eventData.eventName.equals("install")) {
                    // For install events the caller's attributes are replaced by a new object
                    // holding only the time fields. This changes the payload itself, so later
                    // success and failure reports carry these attributes.
                    eventData.attributes = new JSONObject();
                    try {
                        // The millisecond value is passed to TimeUtils.format as a decimal string;
                        // the attribute is added only when the formatted result is non-empty.
                        if (eventData.appInstallTime > 0) {
                            String installTime = TimeUtils.format(String.valueOf(eventData.appInstallTime));
                            LogDispatcher.log(4, "NV-SSAA", "AppInstallTime = " + installTime, 1);
                            if (installTime != null && !installTime.isEmpty()) {
                                eventData.attributes.put("app_install_time", installTime);
                            }
                        }
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-SSAA", "Error9 = " + e, 0);
                    }
                    try {
                        if (eventData.referralLinkClickTime > 0) {
                            String clickTime = TimeUtils.format(String.valueOf(eventData.referralLinkClickTime));
                            LogDispatcher.log(4, "NV-SSAA", "ReferralLinkClickTime = " + clickTime, 1);
                            if (clickTime != null && !clickTime.isEmpty()) {
                                eventData.attributes.put("ref_link_click_time", clickTime);
                            }
                        }
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-SSAA", "Error10 = " + e, 0);
                    }
                }

                // Attributes
                uriBuilder.appendQueryParameter("attributes", String.valueOf(eventData.attributes));

                // Optional fields
                if (eventData.mobileAppId != null && !eventData.mobileAppId.isEmpty()) {
                    uriBuilder.appendQueryParameter("mobile_app_id", eventData.mobileAppId);
                }
                if (eventData.screenName != null && !eventData.screenName.isEmpty()) {
                    uriBuilder.appendQueryParameter("screen_name", eventData.screenName);
                }
                if (eventData.deviceInfo != null && eventData.deviceInfo.length() > 0) {
                    uriBuilder.appendQueryParameter("device_info", eventData.deviceInfo.toString());
                }
                if (eventData.cookieData != null && !eventData.cookieData.isEmpty()) {
                    uriBuilder.appendQueryParameter("cookieData", eventData.cookieData);
                }

                // Build final URL
                URL url = new URL(uriBuilder.build().toString());
                // debugLog must be set before run; the URL goes in under Event REQ and the raw
                // reply under Event RES.
                eventData.debugLog.put("Event REQ", url);

                // Check network and send the event
                String response;
                if (android.support.v4.media.SdkNetworkHelper.isNetworkConnected(eventData.context)) {
                    UrlFetcher fetcher = new UrlFetcher(eventData.context, url, 0);
                    response = fetcher.fetchText();

                    eventData.debugLog.put("Event RES", response);

                    // A null or empty body reports code 9, separate from code 9.1, which
                    // handleEventResponse reports for a parsed but empty JSON object.
                    if (response != null && !response.isEmpty()) {
                        EventPayload.handleEventResponse(eventData, new JSONObject(response));
                    } else {
                        eventData.eventLogger.report(eventData.eventName, "fail", "No response available corresponding to this event.", 9, eventData.attributes, "event");
                    }
                } else {
                    eventData.eventLogger.report(eventData.eventName, "fail", "No internet found.", 16, eventData.attributes, "event");
                }
            } catch (Exception e) {
                // Errors while building, fetching or parsing are only logged; no failure is
                // reported through eventLogger for them.
                LogDispatcher.logWithData(1, "NV-SSAA", MessageBuilder.build("Event-Error4 = ", e), 0, new JSONObject());
            }
        } else {
            eventData.eventLogger.report(eventData.eventName, "fail", "Wrong Credentials found. Re-check the WelmeTix' BrandID & EncryptionKey in your app's manifest file.", 7, eventData.attributes, "event");
        }

        // Final logging
        android.support.v4.media.SdkNetworkHelper.uploadDebugLog(eventData.debugLog, "NV-SSAA", eventData.context);
    }
}
