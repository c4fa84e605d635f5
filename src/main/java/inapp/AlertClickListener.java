/*
 * Handles the alert's button. It launches the primary click action when a primary URL exists, then
 * records the "actionBtn" rule, reports the click and lets the handler decide on dismissal,
 * logging any exception.
 */
package inapp;

import android.content.DialogInterface;

import app.model.ErrorLogger;

public final class AlertClickListener implements DialogInterface.OnClickListener {
    public final AlertAdView adView;

    public AlertClickListener(AlertAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            AlertAdView view = this.adView;
            InAppNotificationData data = view.data;
            // A null primaryUrl skips only the launch, and the click is still recorded.
            if (data.primaryUrl != null) {
                view.handler.launchClickAction(data, 1);
            }
            this.adView.handler.setShowingRules("actionBtn");
            this.adView.handler.notifyServerClicks();
            this.adView.handler.checkDismiss(dialogInterface);
        } catch (Exception e) {
            ErrorLogger.logError("Error1 = ", e, 1, "NV-AD", 0);
        }
    }
}
