/*
 * Click handler for a close control: hides the layout stored in the clicked view's tag, then calls
 * InAppBanner.applyDisplayRules with the item, the manager, "crossBtn" and false.
 */
package inapp;

import android.view.View;
import android.widget.RelativeLayout;

public final class CloseButtonListener implements View.OnClickListener {
    public final InAppBanner controller;
    public final InAppNotificationData item;
    public final InAppManager tracker;

    public CloseButtonListener(final InAppBanner inappActivity, final InAppNotificationData inappNotification, final InAppManager inappManager) {
        controller = inappActivity;
        item = inappNotification;
        tracker = inappManager;
    }

    @Override
    public final void onClick(final View view) {
        ((RelativeLayout) view.getTag()).setVisibility(View.GONE);
        InAppBanner.applyDisplayRules(item, tracker, "crossBtn", false);
    }
}
