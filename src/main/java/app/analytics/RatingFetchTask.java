/*
 * Downloads the text body of a URL on a background thread with a plain GET request, then logs that
 * body on the main thread; failures in either step go to ErrorLogger instead of being thrown.
 */
package app.analytics;

import android.os.AsyncTask;

import app.log.LogDispatcher;
import app.model.ErrorLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RatingFetchTask extends AsyncTask<String, String, String> {

    @Override
    public final String doInBackground(String[] uri) {
        String response = null;
        try {
            URL url = new URL(uri[0]);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setReadTimeout(10000);
            urlConn.setConnectTimeout(15000);
            urlConn.setRequestMethod("GET");
            urlConn.setDoInput(true);
            urlConn.connect();

            InputStreamReader isr = new InputStreamReader(urlConn.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            try {
                String line;
                // readLine drops line terminators, so a multi-line body comes back joined without
                // newlines.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                // Runs even when reading fails, so the reader and connection are released before
                // the exception reaches the outer catch.
                br.close();
                isr.close();
                urlConn.disconnect();
            }

            response = sb.toString();
        } catch (Exception e) {
            ErrorLogger.logError("Error1 = ", e, 1, "NV-SRD", 0);
        }
        return response;
    }

    @Override
    public final void onPostExecute(String textResponse) {
        super.onPostExecute(textResponse);
        try {
            // After a failed download textResponse is null, and string concatenation logs it as
            // the word null.
            LogDispatcher.log(2, "NV-SRD", "Rating-Response = " + textResponse, 2);
        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ", e, 1, "NV-SRD", 0);
        }
    }
}
