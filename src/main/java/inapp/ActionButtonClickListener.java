/*
 * Handles a tap on a notification's action button. It records the click on the shared InAppManager
 * and starts its fetch for this notification. It then hides the banner layout through InAppBanner
 * and applies the display rules under the "actionBtn" tag. The click label ("uniqueClick" or
 * "click", chosen by markClicked's result) is written to tracker.message before startFetch is
 * called.
 */
package inapp;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public final class ActionButtonClickListener implements View.OnClickListener
{
    public final InAppBanner controller;
    public final InAppManager tracker;
    public final InAppNotificationData notification;
    public final RelativeLayout layout;

    public ActionButtonClickListener(InAppBanner controller, InAppManager tracker, InAppNotificationData notification, Context context, RelativeLayout layout)
    {
        this.controller = controller;
        this.tracker = tracker;
        this.notification = notification;
        this.layout = layout;
    }

    @Override
    public void onClick(View v)
    {
        // mark clicked
        if (tracker.markClicked(notification.notificationId))
            tracker.message = "uniqueClick";
        else
            tracker.message = "click";

        tracker.startFetch(notification);

        controller.hideOnDismiss(notification, layout);
        InAppBanner.applyDisplayRules(notification, tracker, "actionBtn",false);
    }
}
