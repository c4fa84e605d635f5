/*
 * Fetches an analytics ID from a remote click endpoint on a background thread and caches it in
 * preferences along with its fetch time. The manager holds the context, a PrefsStore and fields
 * that the inner AsyncTask fills as it runs. onPreExecute builds a cookie string on the UI thread.
 * doInBackground then waits for an install-time ID when isFirstLaunch is set, and otherwise
 * requests a new ID when the app is debuggable or the cached one is at least 15 minutes old. A
 * successful reply stores nv_anal_id and click_id_stored_time, and ClickIdCheck is then set to
 * true even when no request was made.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceFlags;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push2.SessionTracker;
import app.push2.UrlFetcher;
import app.prefs.PrefsStore;

public final class ClickIdManager implements DeviceFlags {

    public Context context;
    public PrefsStore preferences;
    public long clickIdStoredTime;
    public long currentTime;
    public String packageName;
    public boolean shouldFetchClickId = true;
    /**
     * Set by onPreExecute and read by doInBackground; it stays null when building the cookie
     * string throws, and then no cookieData parameter is sent.
     */
    public String cookieData;

    public ClickIdManager(Context context) {
        this.context = context;
        this.preferences = new PrefsStore(this.context);
    }

    /**
     * An inner class, so it must be created from a manager instance and it reads and writes that
     * manager's fields; AsyncTask runs onPreExecute before doInBackground, so cookieData is set or
     * left null before the URL is built.
     */
    public final class ClickIdFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                SessionTracker cookieHelper = new SessionTracker(context);
                cookieData = cookieHelper.buildCookieString();
            } catch (Exception e) {
                ErrorLogger.logError("Error4 = ", e,(1), "NV-CICA", 0);
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            boolean proceed = true;

            // On first launch, wait up to ten seconds for the install analytics ID; if it arrives, no fetch is needed.
            if (preferences.getPrefs().getBoolean("isFirstLaunch", false)) {
                // At most 10 checks with one-second sleeps, so the wait is about ten seconds;
                // finding the install ID copies it to nv_anal_id and clears proceed, which skips
                // the request below.
                for (int i = 0; i < 10; i++) {
                    if (preferences.getPrefs().getString("install_nv_anal_id", null) != null) {
                        preferences.putString("nv_anal_id", preferences.getPrefs().getString("install_nv_anal_id", null));
                        proceed = false;
                        break;
                    } else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only logged, and the loop goes on to its
                            // next check.
                            LogDispatcher.log(1, "NV-CICA", "Error1 = " + e, 0);
                        }
                    }
                }
            }

            // Defaults to 0 when no ID was ever stored, so the age check below passes and a fetch
            // happens.
            clickIdStoredTime = preferences.getPrefs().getLong("click_id_stored_time", 0);
            currentTime = System.currentTimeMillis();

            // Debuggable builds fetch on every run; otherwise 900000 ms is 15 minutes. Example:
            // stored at 1,000,000 and now 1,800,000 gives an age of 800,000, so no fetch; at
            // 1,900,000 the age is exactly 900,000 and a fetch happens.
            shouldFetchClickId = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 || ((currentTime - clickIdStoredTime) >= 900000L);

            if (proceed && shouldFetchClickId) {
                // Retrieve necessary preferences

                int bid = preferences.getPrefs().getInt("bid", 0);
                // Missing values default to 0 or empty strings, so every parameter is still sent,
                // possibly with an empty value.
                String bidE = preferences.getPrefs().getString("bid_e", "");
                String gaId = preferences.getPrefs().getString("G_A_ID", "");
                String mode = preferences.getPrefs().getString("mode", "");
                packageName = context.getPackageName();

                try {

                    Uri.Builder urlBuilder = new Uri.Builder()
                        .scheme("https")
                        .authority("analytics.welmetix.com")
                        .path("mobile/api/fetch_click")
                        .appendQueryParameter("bid", String.valueOf(bid))
                        .appendQueryParameter("bid_e", bidE)
                        .appendQueryParameter("ga_id", gaId)
                        .appendQueryParameter("package", packageName)
                        .appendQueryParameter("mode", mode)
                        .appendQueryParameter("device", "1")
                        .appendQueryParameter("sdk_version", "5.4.9.3");

                    if (cookieData != null && !cookieData.isEmpty()) {
                        urlBuilder.appendQueryParameter("cookieData", cookieData);
                    }

                    URL fullUrl = new URL(urlBuilder.build().toString());
                    UrlFetcher fetcher = new UrlFetcher(context, fullUrl, 0);
                    String response = fetcher.fetchText();

                    // A reply that is not a JSON object throws here and lands in the outer catch,
                    // leaving the cached ID and its timestamp unchanged.
                    JSONObject respObj = new JSONObject(response);
                    String data = null;

                    // A missing Authentication or nv_anal_id key throws JSONException, which is
                    // logged and leaves data null.
                    try {
                        String authState = respObj.getString("Authentication");
                        if ((authState != null) && authState.equals("success")) {
                            data = respObj.getString("nv_anal_id");
                        }
                    } catch (JSONException e) {
                        LogDispatcher.log(1, "NV-CICA", "Error2 = "+e, 0);
                    }

                    // Only a success reply carrying an ID refreshes the cache; otherwise the old
                    // timestamp stays, so later runs keep requesting.
                    if (data != null) {
                        preferences.putString("nv_anal_id", data);

                        long milliTime = System.currentTimeMillis();
                        if (preferences.context != null) {
                            try {
                                preferences.getEditor().putLong("click_id_stored_time", milliTime).apply();
                            } catch (Exception e) {
                                LogDispatcher.logWithContext(preferences.context, 1, "NV-PM", "Error4 = " + e, 0);
                            }
                        } else {
                            LogDispatcher.log(1, "NV-PM", "Found Context NULL..", 0);
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.logError("Error3 = ", e, 1, "NV-CICA", 0);
                }
            }
            preferences.putBoolean("ClickIdCheck", true);
            return null;
        }
    }

}
