/*
 * Runnable that shows an in-app message inside the current activity with argument 0, only when the
 * helper's context is an Activity that is not finishing. owner is passed through to the banner.
 */
package inapp;

import android.app.Activity;
import android.content.Context;

public final class ShowPopupTask implements Runnable {
    public final InAppBanner builder;
    public final InAppNotificationData notification;
    public final InAppManager helper;
    public final InAppManager owner;

    public ShowPopupTask(InAppManager manager, InAppBanner banner, InAppNotificationData data, InAppManager target) {
        helper = manager;
        builder = banner;
        notification = data;
        owner = target;
    }

    @Override
    public void run() {
        Context context = helper.context;
        Activity a = null;
        try{
            a = (Activity) context;
        }catch (Exception e){
            // context is not an Activity; nothing is shown
        }

        // A window shown on a finishing activity can fail for lack of a valid window token, so it
        // is skipped.
        if (a != null && !a.isFinishing())
        builder.showInActivity(notification, owner, 0);
    }
}
