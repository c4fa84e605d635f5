/*
 * Handles taps on an animated push notification whose state lives in static fields of
 * GifPushNotifier. An "id" extra of 110 turns autoplay off and cancels the notification, 113
 * switches playback on or off, and 0 (which a missing extra also yields) is only logged. Each
 * command that completes ends with the service stopping itself, and any exception inside the
 * handler is logged rather than thrown.
 */
package com.welmetix.welmetix.push;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.push.GifPushNotifier;
import app.push.ShowPlayButtonTask;

import app.log.LogDispatcher;

import app.text.MessageBuilder;

public class PushDismissListener extends Service {
	public PushDismissListener service = this;

	public PushDismissListener() {
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A null intent throws here and goes to the outer catch, which also skips the
			// stopService call below.
			int id = intent.getIntExtra("id", 0);
			// 110: stop the animated push and remove its notification
			if (id == 110) {
				try {
					if (GifPushNotifier.autoPlay != null) {
						GifPushNotifier.autoPlay = false;
					}
					if (GifPushNotifier.notificationManager != null) {
						// A non-empty tag means the notification was posted as a tag and id pair,
						// so it must be cancelled with both.
						if (GifPushNotifier.notificationTag != null && !GifPushNotifier.notificationTag.isEmpty()) {
							GifPushNotifier.notificationManager.cancel(GifPushNotifier.notificationTag, GifPushNotifier.notificationIdValue);
						} else {
							GifPushNotifier.notificationManager.cancel(GifPushNotifier.notificationIdValue);
						}
					}
				} catch (Exception e) {
					LogDispatcher.logWithContext(service, 1, "NV-PDL", "Error1 = " + e, 1);
				}
			}
			// 113: toggle playback of the animated push
			if (id == 113) {
				if (GifPushNotifier.instance == null) {
					GifPushNotifier.instance = new GifPushNotifier();
				}
				GifPushNotifier.appContext = PushDismissListener.this.service;
				// Unboxes autoPlay; a null value throws and is logged by the outer catch.
				if (!GifPushNotifier.autoPlay) {
					GifPushNotifier.autoPlay = true;
					GifPushNotifier.instance.startFrameAnimation();
				} else {
					GifPushNotifier.autoPlay = false;
					// The no-argument Handler uses the calling thread's looper, so the task runs
					// on that thread about 80 ms later.
					new Handler().postDelayed(new ShowPlayButtonTask(), 80);
				}
			}
			if (id == 0) {
				LogDispatcher.logWithContext(service, 1, "NV-PDL", "Not Found any id from intent", 0);
			}
			Intent stopIntent = new Intent(PushDismissListener.this.service, PushDismissListener.class);
			PushDismissListener.this.service.stopService(stopIntent);
		} catch (Exception e) {
			LogDispatcher.logWithContext(service, 1, "NV-PDL", MessageBuilder.build("Error2 = ", e), 1);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
}
