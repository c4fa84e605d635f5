/*
 * Runnable that builds an AlertAdView from owner.context when that context is a live Activity. The
 * new view shows itself later, so no reference is kept.
 */
package inapp;

import android.app.Activity;
import android.content.Context;

public final class CreateAlertTask implements Runnable {
    public final InAppManager owner;
    public final InAppNotificationData data;
    public final InAppManager manager;

    public CreateAlertTask(InAppManager owner, InAppNotificationData data, InAppManager manager) {
        this.owner = owner;
        this.data = data;
        this.manager = manager;
    }

    @Override
    public final void run() {
        Context context = this.owner.context;
        Activity activity = null;
        try {
            // A failed cast is swallowed, which leaves activity null so run does nothing.
            activity = (Activity) context;
        } catch (Exception unused) {
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertAdView(this.owner.context, this.data, this.manager);
    }
}
