/*
 * Starts push-token retrieval when stored settings allow it. fetchFcmToken needs both senderID and
 * nvPushActive in the preference store, with nvPushActive not equal to 0. It then asks
 * FirebaseMessaging for a token and returns at once, leaving FcmTokenListener to fill fcmToken and
 * start registration when the task completes.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.log.LogDispatcher;
import app.prefs.PrefsStore;
import app.device.DeviceFlags;

import org.json.JSONObject;
import app.text.MessageBuilder;

public final class PushRegistrar implements DeviceFlags {

    public PrefsStore prefs;
    public Context context;
    /**
     * Stays null until FcmTokenListener assigns it on this instance.
     */
    public String fcmToken = null;

    public PushRegistrar(Context context) {
        this.context = context;
        prefs = new PrefsStore(context);
    }

    public final void fetchFcmToken(Boolean isNotificationPermitted) {
        String senderId = prefs.getPrefs().getString("senderID", null);
        String pushActive = prefs.getPrefs().getString("nvPushActive", null);
        if (senderId == null || pushActive == null || pushActive.equals("0")) {
            return;
        }
        try {
            FirebaseMessaging firebaseMessaging;
            synchronized (FirebaseMessaging.class) {
                firebaseMessaging = FirebaseMessaging.getInstance();
            }
            final Task<String> task = firebaseMessaging.getToken();
            // The listener receives this registrar, so its prefs and context are reused for the
            // cached-token check and for registration.
            task.addOnCompleteListener(new FcmTokenListener(PushRegistrar.this, isNotificationPermitted));
        } catch (Exception e) {
            LogDispatcher.logWithData(1, "NV-SRIA",
                    MessageBuilder.build("Error1 = ", e),
                    1, new JSONObject());
        }
    }
}
