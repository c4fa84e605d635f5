/*
 * Click handler for a notification: records the click through the manager, starts a fetch for the
 * item, then passes the item and the stored layout to the banner's hideOnDismiss.
 */
package inapp;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public final class ItemClickListener implements View.OnClickListener {
    public final InAppBanner controller;
    public final InAppManager tracker;
    public final InAppNotificationData item;
    public final RelativeLayout container;

    public ItemClickListener(final InAppBanner inappActivity, final InAppManager inappManager, final InAppNotificationData inappNotification, final Context context, final RelativeLayout relativeLayout) {
        controller = inappActivity;
        tracker = inappManager;
        item = inappNotification;
        container = relativeLayout;
    }

    @Override
    public final void onClick(final View view) {
        // markClicked's result picks the message, "uniqueClick" when it returns true and "click"
        // otherwise; the message is set before startFetch runs.
        if (tracker.markClicked(item.notificationId)) {
            tracker.message = "uniqueClick";
        } else {
            tracker.message = "click";
        }
        tracker.startFetch(item);
        controller.hideOnDismiss(item, container);
    }
}
