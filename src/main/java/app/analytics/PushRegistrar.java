package app.analytics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.log.LogDispatcher;
import app.prefs.PrefsStore;
import app.device.DeviceFlags;
import app.firebase.RegistrationHelper;
import app.firebase.TaskRunnable;
import app.firebase.TaskSource;
import app.firebase.TokenSource;

import org.json.JSONObject;
import app.text.MessageBuilder;

/**
 * Requests the FCM token once push is enabled and a sender ID is stored.
 */
public final class PushRegistrar implements DeviceFlags {

    public PrefsStore prefs;
    public Context context;
    public String fcmToken = null;

    public PushRegistrar(Context context) {
        this.context = context;
        prefs = new PrefsStore(context);
    }

    public final void fetchFcmToken(Boolean isNotificationPermitted) {
        String senderId = prefs.getPrefs().getString("senderID", null);
        String pushActive = prefs.getPrefs().getString("nvPushActive", null);
        // Both prefs are written by SettingsFetchTask before it calls here. Missing values or push
        // "0" mean nothing is requested.
        if (senderId == null || pushActive == null || pushActive.equals("0")) {
            return;
        }
        try {
            com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
            FirebaseMessaging firebaseMessaging;
            synchronized (FirebaseMessaging.class) {
                firebaseMessaging = FirebaseMessaging.getInstance(RegistrationHelper.getAppContext());
            }
            TokenSource firebaseInstallationIdImpl = firebaseMessaging.b;
            final Task<String> task;
            // Both branches yield a token task, and the same listener is attached to either one.
            if (firebaseInstallationIdImpl != null) {
                task = firebaseInstallationIdImpl.getTokenTask();
            } else {
                final TaskSource<String> taskCompletionSource = new TaskSource<>();
                firebaseMessaging.g.execute(new TaskRunnable(1, firebaseMessaging,
                        taskCompletionSource));
                task = taskCompletionSource.task;
            }
            // The flag is passed through so the listener can decide whether an unchanged cached
            // token is reused.
            task.addOnCompleteListener(new FcmTokenListener(PushRegistrar.this, isNotificationPermitted));
        } catch (Exception e) {
            LogDispatcher.logWithData(1, "NV-SRIA",
                    MessageBuilder.build("Error1 = ", e),
                    1, new JSONObject());
        }
    }
}
