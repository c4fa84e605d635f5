/*
 * Sends one error report to a logging endpoint as an Android AsyncTask. onPreExecute runs first on
 * the main thread and stamps the shared errorLog JSON with the app's version code and an SDK
 * version string. doInBackground then serialises that same object into a query parameter of an
 * HTTPS GET and parses the reply body as JSON. onPostExecute receives that object, or null on any
 * failure, and logs only when the server answered success.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.log.LogDispatcher;
import app.device.DeviceFlags;

import org.json.JSONObject;
import app.text.MessageBuilder;

public final class ErrorLogUploadTask extends AsyncTask implements DeviceFlags {

    public Context context;
    public JSONObject errorLog;

    public ErrorLogUploadTask(Context context, JSONObject errorLog) {
        this.context = context;
        this.errorLog = errorLog;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Defaults to 1 so a missing package entry still yields a positive code; only the outer
        // catch drops it to 0, which keeps app_version out of the report.
        int versionCode = 1;
        try {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogDispatcher.log(1, "NV-U", "Error12 = " + e, 1);
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 2, "NV-SLTS", MessageBuilder.build("Error4 = ", e), 0);
            versionCode = 0;
        }

        try {
            // A null or empty report is left untouched, so no version fields are added to it.
            if (errorLog != null && errorLog.length() > 0) {
                if (versionCode > 0) {
                    errorLog.put("app_version", versionCode);
                }
                errorLog.put("sdk_version", "5.4.9.3");
            }
        } catch (Exception e){
            LogDispatcher.logWithContext(context, 2, "NV-SLTS", MessageBuilder.build("Error3 = ", e), 0);
        }
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        JSONObject response = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            // The whole JSON report travels as the single query parameter error; Uri.Builder
            // percent-encodes it, so the URL grows with the report.
            Uri.Builder builder = new Uri.Builder()
                    .scheme("https")
                    .authority("logs.sdk.example")
                    .path("brand/device_logs/show_log")
                    .appendQueryParameter("error", errorLog.toString());

            URL fullUrl = new URL(builder.build().toString());
            conn = (HttpURLConnection) fullUrl.openConnection();
            // Read timeout is 10 s and connect timeout 15 s; either expiring throws into the catch
            // below, and the task yields null.
            conn.setReadTimeout(10000 );
            conn.setConnectTimeout(15000 );
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            InputStreamReader isReader = new InputStreamReader(inputStream);
            BufferedReader br = new BufferedReader(isReader);
            StringBuilder responseBuilder = new StringBuilder();
            String line = "";
            // Lines are joined without separators, which does not matter for JSON because newlines
            // between tokens carry no meaning.
            while ((line = br.readLine()) != null) {
                responseBuilder.append(line);
            }
            br.close();
            isReader.close();
            response = new JSONObject(responseBuilder.toString());

        } catch(Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-SLTS", MessageBuilder.build("Error1 = ", e), 2);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    @Override
    public final void onPostExecute(Object result) {
        JSONObject recordsRemovedRes = (JSONObject) result;
        super.onPostExecute(recordsRemovedRes);

        // Only a reply whose response field equals success is logged; other values, a missing key
        // or a null result are ignored without any log.
        if (recordsRemovedRes != null) {
            try {
                if (recordsRemovedRes.has("response")) {
                    String response = recordsRemovedRes.getString("response");
                    if (response != null && !response.isEmpty() && response.equals("success")) {
                        LogDispatcher.logWithContext(context, 2, "NV-SLTS",  "Error successfully logged to server.", 2);
                    }
                }
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 2, "NV-SLTS", MessageBuilder.build("Error2 = ", e), 2);
            }
        }
    }
}
