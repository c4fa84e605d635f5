/*
 * Performs one HTTP request to the configured URL and returns the body either decoded as a Bitmap
 * or as text. Each fetch checks the URL, then connectivity, then opens an HttpURLConnection with
 * the connectTimeout and readTimeout fields. The constructor used therefore decides the timeouts.
 */
package app.push2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.log.LogDispatcher;
import app.model.ErrorLogger;

/**
 * Both fetchers return null when url is null, when android.support.v4.media.SdkNetworkHelper.isNetworkConnected(context) is
 * false, or when the request fails; each case is logged.
 */
public final class UrlFetcher {
    /**
     * Milliseconds. With the two-argument constructor this stays 0, which URLConnection treats as
     * no timeout, so a stalled server can block the calling thread.
     */
    public int connectTimeout;
    public int readTimeout;
    public Context context;
    public URL url;

    public UrlFetcher(Context context, URL url) {
        this.context = context;
        this.url = url;
    }

    // The third argument is not used; fixed timeouts are applied instead.
    public UrlFetcher(Context context, URL url, int connectTimeout) {
        this.context = context;
        this.url = url;
        this.connectTimeout = 15000;
        this.readTimeout = 10000;
    }

    /**
     * When the body is not a decodable image, BitmapFactory.decodeStream returns null, so that
     * case also returns null without reaching the catch.
     */
    public final Bitmap fetchBitmap() {
        if (this.url != null) {
            if (android.support.v4.media.SdkNetworkHelper.isNetworkConnected(this.context)) {
                Bitmap bmp = null;
                try {
                    // The timeout fields are applied as in fetchText. A non-HTTP URL fails this
                    // cast and ends in the catch.
                    URLConnection conn = (HttpURLConnection) this.url.openConnection();
                    conn.setReadTimeout(this.readTimeout);
                    conn.setConnectTimeout(this.connectTimeout);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    bmp = BitmapFactory.decodeStream(bis);
                    is.close();
                    bis.close();
                    return bmp;
                } catch (Exception e) {
                    ErrorLogger.logError("Error2 = ", e, 1, "NV-HC", 0);
                    return bmp;
                }
            }
            LogDispatcher.log(1, "NV-HC", "*****Device is OFFLINE*****", 0);
            return null;
        }
        LogDispatcher.log(1, "NV-HC", "Found URL NULL..", 0);
        return null;
    }

    /**
     * Reads the body line by line with line terminators dropped, so a body "a\nb" comes back as
     * "ab".
     */
    public final String fetchText() {
        if (this.url == null) {
            LogDispatcher.log(1, "NV-HC", "Found URL NULL.", 0);
        } else if (android.support.v4.media.SdkNetworkHelper.isNetworkConnected(this.context)) {
            BufferedReader rd = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) this.url.openConnection();
                conn.setReadTimeout(this.readTimeout);
                conn.setConnectTimeout(this.connectTimeout);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                InputStreamReader isr = new InputStreamReader(conn.getInputStream());
                rd = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = rd.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                // The finally block still runs and closes the reader before this value reaches the
                // caller.
                return sb.toString();
            } catch (Exception e) {
                ErrorLogger.logError("Error1 = ", e, 1, "NV-HC", 0);
            } finally {
                // rd is still null when the failure happens before the reader is built, for
                // example in openConnection or connect.
                if (rd != null) {
                    try {
                        rd.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            LogDispatcher.log(1, "NV-HC", "*****Device is OFFLINE*****", 0);
        }
        return null;
    }
}
