package com.welmetix.welmetix.push;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.log.LogDispatcher;
import app.model.WelmeTixSdk;

/**
 * Takes a push handed over outside the FCM service (a GIF push falling back to a plain one) and
 * passes it to the SDK's push worker, which posts it.
 */
public class PushIntentService extends JobIntentService {
    public static final int JOB_ID = 1401;
    /** The fixed notification id of the sticky icon push. */
    public static final int STICKY_PUSH_ID = 1123;

    /** Gets the carousel images once all of them are downloaded (null slots for failed ones). */
    public interface CarouselDownloadCallback {
        void onDownloaded(Bitmap[] bitmaps);
    }

    public static void enqueue(Context context, Intent intent) {
        enqueueWork(context, PushIntentService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        LogDispatcher.logWithContext(this, 2, "NV-PIS", "Push handed over, type = " + intent.getStringExtra("type"), 2);
        WelmeTixSdk.getInstance(getApplicationContext()).handleFcmPayload(intent);
    }

    /** Started by the close cell of the sticky icon push: removes that push. */
    public static class StickyPushCloseReceiver extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(STICKY_PUSH_ID);
            }
            LogDispatcher.logWithContext(this, 2, "NV-PIS", "Sticky push closed, request " + (intent != null ? intent.getIntExtra("id", 0) : 0), 2);
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
