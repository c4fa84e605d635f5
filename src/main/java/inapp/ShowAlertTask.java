/*
 * Runnable that calls banner.showFullScreen with the data, the manager and 1, but only when
 * owner.context is an Activity that is not finishing.
 */
package inapp;

import android.app.Activity;
import android.content.Context;

public final class ShowAlertTask implements Runnable {
    public final InAppManager owner;
    public final InAppBanner banner;
    public final InAppNotificationData data;
    public final InAppManager manager;

    public ShowAlertTask(InAppManager owner, InAppBanner banner, InAppNotificationData data, InAppManager manager) {
        this.owner = owner;
        this.banner = banner;
        this.data = data;
        this.manager = manager;
    }

    @Override
    public final void run() {
        Context context = this.owner.context;
        Activity activity = null;
        try {
            // A non-Activity context makes the cast throw. The exception is swallowed and activity
            // stays null, so run returns early.
            activity = (Activity) context;
        } catch (Exception unused) {
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.banner.showFullScreen(this.data, this.manager, 1);
    }
}
