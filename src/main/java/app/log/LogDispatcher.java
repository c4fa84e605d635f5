/*
 * Routes log messages to a sink, deciding per call from the package name, a caller flag and
 * manifest settings whether the real message, a substitute notice or nothing is written. When file
 * logging has been switched on and storage permission is granted, it also starts a background
 * thread that appends the message to a file. The shared static config is rebuilt on every dispatch
 * and is read later by that thread. Subclasses supply WebSocket event callbacks.
 */
package app.log;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.model.WelmeTixSdk;
import app.push2.ManifestConfig;
import androidx.core.content.ContextCompat;
import okhttp3.Response;
import okhttp3.WebSocket;
import org.json.JSONObject;
import output.LogSink;
import okio.ByteString;

public abstract class LogDispatcher{
    /**
     * Once set to true by a dispatch, nothing in this class sets it back to false, so later
     * dispatches keep starting file-writer threads.
     */
    public static boolean loggingEnabled = false;
    /**
     * Replaced on every dispatch with a non-null context, and read by the background file writer
     * to build its folder name.
     */
    public static ManifestConfig config;

    /**
     * Uses the SDK-wide application context, which may be null; a null context skips the config
     * and file steps below.
     */
    public static void log(int type, String tag, String message, int logFlags) {
        Context context = WelmeTixSdk.appContext;
        dispatchLog(context, type, tag, message, logFlags, null);
    }

    public static void logWithData(int type, String tag, String message, int logFlags, JSONObject details) {
        Context context = WelmeTixSdk.appContext;
        dispatchLog(context, type, tag, message, logFlags, details);
    }

    /**
     * A null context argument falls back to the SDK-wide application context.
     */
    public static void logWithContext(Context context, int type, String tag, String message, int logFlags) {
        if (context == null) {
            context = WelmeTixSdk.appContext;
        }

        dispatchLog(context, type, tag, message, logFlags, null);
    }

    public static void logWithContextAndData(Context context, int type, String tag, String message, int logFlags, JSONObject details) {
        if (context == null) {
            context = WelmeTixSdk.appContext;
        }

        dispatchLog(context, type, tag, message, logFlags, details);
    }

    /**
     * The config must be assigned before the file-writer thread starts, because that thread reads
     * it without a context of its own.
     */
    public static void dispatchLog(Context context, int type, String tag, String message, int logFlags, JSONObject details) {
        if (context != null) {
            config = new ManifestConfig(context);
            try {
                String flag = context.getPackageName();
                // Packages with this prefix always write, whatever logFlags is.
                if (flag.startsWith("com.tnpnv_")) {
                    LogSink.write(type, context, tag, message, details);
                    if (config.writeDebugLogFlag.equals("yes")) {
                        loggingEnabled = true;
                    }
                } else if (logFlags == 1) {
                    LogSink.write(type, context, tag, message, details);
                } else if (logFlags == 0) {
                    flag = config.disableLogFlag;
                    // Only the exact value "no" allows logging; a missing or other value writes
                    // the fixed notice in place of the message.
                    if (flag != null && flag.equals("no")) {
                        boolean flag1 = false;
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // Only debuggable builds write these logs
                        if ((applicationInfo.flags & 2) != 0) {
                            flag1 = true;
                        }
                        if (flag1) {
                            LogSink.write(type, context, tag, message, details);
                            if (config.writeDebugLogFlag.equals("yes")) {
                                loggingEnabled = true;
                            }
                        }
                    } else {
                        LogSink.write(type, context, tag, "Logs are disabled from Manifest File.", details);
                    }
                }
            } catch (Exception ignored) {
                LogSink.write(type, context, tag, message, details);
            }

            // The file write runs on a new thread, so the caller never blocks on disk I/O.
            if (loggingEnabled && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                (new Thread(new LogFileWriter(context, tag, message))).start();
            }
        } else {
            // Without any context, the message goes to the sink with a null context and no config
            // or file step.
            LogSink.write(type, (Context) null, tag, message, details);
        }

    }

    /**
     * Abstract WebSocket callbacks left for subclasses to implement; the static logging methods
     * never call them.
     */
    public abstract void onResponse(WebSocket request, ByteString message);
    public abstract void onError(WebSocket request, Throwable exception);
    public abstract void onMessage(WebSocket request, String message);
    public abstract void onStatus(WebSocket request, String status);
    public abstract void onEvent(WebSocket eventSource, Response responseInfo);
}
