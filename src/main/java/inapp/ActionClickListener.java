/*
 * Handles a click on a notification's action view. It writes "uniqueClick" or "click" to
 * tracker.message, depending on markClicked's result for the notification id, and then starts the
 * fetch. It then asks InAppBanner to hide the layout and applies the display rules with the
 * "actionBtn" tag.
 */
package inapp;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public final class ActionClickListener implements View.OnClickListener
{
    public final InAppBanner controller;
    public final InAppManager tracker;
    public final InAppNotificationData notification;
    public final RelativeLayout layout;

    public ActionClickListener(InAppBanner controller, InAppManager tracker, InAppNotificationData notification, Context context, RelativeLayout layout)
    {
        this.controller = controller;
        this.tracker = tracker;
        this.notification = notification;
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        // mark clicked
        if (tracker.markClicked(notification.notificationId))
            tracker.message = "uniqueClick";
        else
            tracker.message = "click";

        tracker.startFetch(notification);

        controller.hideOnDismiss(notification, layout);
        InAppBanner.applyDisplayRules(notification, tracker, "actionBtn", false);
    }
}
