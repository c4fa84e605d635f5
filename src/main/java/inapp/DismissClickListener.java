/*
 * Handles a tap on a notification's secondary action. It records the click and starts the fetch as
 * the action listeners do, then calls launchClickHandler with 2. It hides the layout only when the
 * notification's secondary extra asks for it, and finally applies display rules under the
 * "actionBtn" tag.
 */
package inapp;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.model.ErrorLogger;

public final class DismissClickListener implements View.OnClickListener
{
    public final InAppBanner controller;
    public final InAppManager tracker;
    public final InAppNotificationData notification;
    public final RelativeLayout layout;

    public DismissClickListener(InAppBanner controller, InAppManager tracker, InAppNotificationData notification, Context context, RelativeLayout layout)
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

        this.controller.launchClickHandler(this.notification, 2);
        try
        {
            // Only the exact string "1" under "dismiss" hides the layout. A missing key, a null
            // extra or any other value leaves the layout visible, and any exception is logged
            // rather than thrown, so applyDisplayRules below still runs.
            String dismiss = this.notification.secondaryActionExtra.getString("dismiss");
            if (dismiss != null && dismiss.equals("1"))
                this.layout.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            ErrorLogger.logError("Error8 = ", e, 1, "NV-PL", 0);
        }
        InAppBanner.applyDisplayRules(notification, tracker, "actionBtn",false);
    }
}
