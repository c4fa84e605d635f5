/*
 * A started, unbound service that launches an UpdateCheckThread with itself and then stops at
 * once, so the service does not stay running while the thread works. Its two static helpers post
 * runnables to the main looper, so the posted work runs on the UI thread. finishUpdateCheck also
 * clears the "IsUpdated" and "isFirstLaunch" preference flags. Any exception in either helper is
 * logged and not rethrown.
 */
package com.welmetix.welmetix;

import app.prefs.PrefsStore;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.log.LogDispatcher;
import app.model.FirstLaunchRunnable;
import app.model.UpdateCheckThread;
import app.model.UpdateEventRunnable;

import app.text.MessageBuilder;

public class CheckUpdateService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        LogDispatcher.logWithContext(this, 2, "NV-CUS", "****Checking for the App Update****", 2);
        new UpdateCheckThread(this).start();
        // stopSelf ends only the service. The thread started above keeps running and holds the
        // service as its context.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    public static void dispatchUpdateResult(CheckUpdateService service) {
        try {
            new Handler(service.getApplicationContext().getMainLooper()).post(new FirstLaunchRunnable(service));
        } catch (Exception e) {
            LogDispatcher.logWithContext(service, 1, "NV-CUS", MessageBuilder.build("Error7 = ", e), 1);
        }
    }

    public static void finishUpdateCheck(CheckUpdateService service, PrefsStore prefsStore) {
        try {
            new Handler(service.getApplicationContext().getMainLooper()).post(new UpdateEventRunnable(service));
            // The calling thread writes these flags right after posting, whether or not the posted
            // runnable has run yet.
            prefsStore.putBoolean("IsUpdated", false);
            prefsStore.putBoolean("isFirstLaunch", false);
        } catch (Exception e) {
            LogDispatcher.logWithContext(service, 1, "NV-CUS", MessageBuilder.build("Error6 = ", e), 1);
        }
    }
}
