/*
 * Sends the user data held in an AuthSession to the user endpoint and passes a non-empty reply to
 * AuthSession.handleAuthResponse. Session fields are sent under other parameter names:
 * displayDensity as bid, displayResolution as bid_e, deviceId as userParams, analyticsId as
 * clickID, osVersion as app_version, deviceModel as mobile_app_id and sdkKey as screen_name.
 * Renaming either side must keep this mapping. Request and response are stored in extraInfo, which
 * is uploaded at the end whether or not a request was made.
 */
package app.analytics;

import android.net.Uri;

import java.net.URL;


import org.json.JSONObject;

import app.log.LogDispatcher;
import app.push2.UrlFetcher;
import app.text.MessageBuilder;

public final class UserUpdateRunnable implements Runnable {
    public final AuthSession userData;

    public UserUpdateRunnable(AuthSession user) {
        this.userData = user;
    }

    @Override
    public final void run() {
        // With displayDensity 0 or a null displayResolution, nothing is sent and nothing is
        // reported, unlike the event path.
        if (userData.displayDensity != 0 && userData.displayResolution != null) {
            try {
                // Build the Uri
                Uri.Builder uriBuilder = new Uri.Builder()
                        .scheme("https")
                        .authority("analytics.welmetix.com")
                        .path("mobile/api/user")
                        .appendQueryParameter("bid", String.valueOf(userData.displayDensity))
                        .appendQueryParameter("bid_e", userData.displayResolution)
                        .appendQueryParameter("deviceID", userData.androidId)
                        .appendQueryParameter("device", "1")
                        .appendQueryParameter("userID", userData.userId)
                        .appendQueryParameter("gmOffset", String.valueOf(userData.gmOffset))
                        .appendQueryParameter("language", userData.language)
                        .appendQueryParameter("clickID", userData.analyticsId)
                        .appendQueryParameter("userParams", userData.deviceId)
                        .appendQueryParameter("sdk_version", "5.4.9.3");

                // Add optional parameters if not empty
                if (userData.osVersion != null && !userData.osVersion.isEmpty()) {
                    // Optional values are added only when non-null and non-empty, so the server
                    // sees an absent key rather than an empty one.
                    uriBuilder.appendQueryParameter("app_version", userData.osVersion);
                }
                if (userData.deviceModel != null && !userData.deviceModel.isEmpty()) {
                    uriBuilder.appendQueryParameter("mobile_app_id", userData.deviceModel);
                }
                if (userData.sdkKey != null && !userData.sdkKey.isEmpty()) {
                    uriBuilder.appendQueryParameter("screen_name", userData.sdkKey);
                }
                if (userData.deviceInfo != null && userData.deviceInfo.length() > 0) {
                    uriBuilder.appendQueryParameter("device_info", userData.deviceInfo.toString());
                }
                if (userData.cookieData != null && !userData.cookieData.isEmpty()) {
                    uriBuilder.appendQueryParameter("cookieData", userData.cookieData);
                }
                if (userData.prevUserId != null && !userData.prevUserId.isEmpty()) {
                    uriBuilder.appendQueryParameter("prev_user_id", userData.prevUserId);
                }

                // Build the final URL
                URL url = new URL(uriBuilder.build().toString());
                userData.extraInfo.put("User REQ", url);

                // Fetch the response
                UrlFetcher fetcher = new UrlFetcher(userData.context, url, 0);
                String response = fetcher.fetchText();

                userData.extraInfo.put("User RES", response);

                // Handle the response
                if (response != null && !response.isEmpty()) {
                    // An empty reply is dropped silently; a non-JSON reply throws and is logged
                    // with tag NV-SUD.
                    AuthSession.handleAuthResponse(userData, new JSONObject(response));
                }
            } catch (Exception e) {
                LogDispatcher.logWithData(1, "NV-SUD", MessageBuilder.build("Error7 = ", e), 1,  new JSONObject());
            }
        }

        // Final logging
        android.support.v4.media.SdkNetworkHelper.uploadDebugLog(userData.extraInfo, "NV-SUD", userData.context);
    }
}
