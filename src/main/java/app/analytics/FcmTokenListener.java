/*
 * Handles the result of an asynchronous FCM token request made for a PushRegistrar. A failed or
 * unusable token is only logged. A usable one may be stored in the registrar's fcmToken, and then
 * a RegistrationTask with that value is started on the shared thread pool. On API 33 or later, it
 * is started only if the stored permission-popup flag is set.
 */
package app.analytics;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import app.log.LogDispatcher;

public final class FcmTokenListener implements OnCompleteListener {

    public final PushRegistrar registrar;
    public final Boolean refreshRequested;

    @Override
    public final void onComplete(final Task task) {
        PushRegistrar registrar = this.registrar;
        Boolean isNotificationPermitted = refreshRequested;

        if (!task.isSuccessful()) {
            LogDispatcher.logWithData(1, "NV-SRIA",
                    new StringBuilder("Retrieving TOKEN Failed.").append(task.getException()).toString(),
                    1, new JSONObject());
            return;
        }
        String token = (String) task.getResult();
        // Rejects null, empty, the literal text null and BLACKLISTED in any letter case before
        // anything is registered.
        if (token == null || token.equals("") || token.equalsIgnoreCase("BLACKLISTED") || (token.equals("null"))) {
            LogDispatcher.log(2, "NV-SRIA", "NV_FCM Token :: = " + token, 1);
            return;

        } else {
            LogDispatcher.log(2, "NV-SRIA", "NV_FCM Token : " + token, 1);
        }
        String cachedToken = registrar.prefs.getPrefs().getString("GCM_Registration_ID", "");
        // A token that differs from the cached GCM_Registration_ID always replaces fcmToken; an
        // unchanged one is copied in only when refreshRequested is true, otherwise fcmToken keeps
        // its earlier value.
        if (!cachedToken.equals(token)) {
            registrar.fcmToken = token;
        } else {
            if (isNotificationPermitted)
                registrar.fcmToken = cachedToken;
        }
        // From API 33 upward, registration waits until nv_isPushPermissionPopupShown has been
        // stored as true; below that it always proceeds.
        if (Build.VERSION.SDK_INT < 33) {
            RegistrationTask registrationTask = new RegistrationTask(registrar.context, registrar.fcmToken);
            registrationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            boolean isShown = registrar.prefs.getPrefs().getBoolean("nv_isPushPermissionPopupShown", false);
            if (isShown) {
                RegistrationTask registrationTask = new RegistrationTask(registrar.context, registrar.fcmToken);
                registrationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                Log.i("NV-SRIA", "User Not Allowed Push Notification from Device !!! ");
            }
        }
    }

    public FcmTokenListener(final PushRegistrar registrar, final Boolean refreshRequested) {
        this.registrar = registrar;
        this.refreshRequested = refreshRequested;
    }

}
