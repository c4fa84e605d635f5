/*
 * Treats a touch on a notification's action view as a click. On a press it writes "uniqueClick" or
 * "click" to tracker.message from markClicked's result, starts the fetch and asks InAppBanner to
 * hide the layout. Unlike the click listeners here, it does not apply display rules.
 */
package inapp;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class ActionTouchListener implements View.OnTouchListener
{
    public final InAppBanner controller;
    public final InAppManager tracker;
    public final InAppNotificationData notification;
    public final RelativeLayout layout;

    public ActionTouchListener(InAppBanner controller, InAppManager tracker, InAppNotificationData notification, Context context, RelativeLayout layout)
    {
        this.controller = controller;
        this.tracker = tracker;
        this.notification = notification;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Only ACTION_DOWN records the click, so one tap counts once; move, up and cancel events
        // do nothing.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
        {
            // mark clicked
            if (tracker.markClicked(notification.notificationId))
                tracker.message = "uniqueClick";
            else
                tracker.message = "click";

            tracker.startFetch(notification);

            controller.hideOnDismiss(notification, layout);
        }

        // Returning true consumes every event, so no click listener on the same view receives this
        // gesture.
        return true;

    }
}
