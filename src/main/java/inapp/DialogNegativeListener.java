/*
 * Handles the dialog's negative button. When secondaryUrl is set it launches the secondary click
 * action with 2, then records the "actionBtn" rule, reports the click and lets the handler decide
 * on dismissal.
 */
package inapp;

import android.content.DialogInterface;

import app.model.ErrorLogger;

public final class DialogNegativeListener implements DialogInterface.OnClickListener {
    public final DialogAdView dialogAdView;

    public DialogNegativeListener(DialogAdView dialogAdView) {
        this.dialogAdView = dialogAdView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            DialogAdView view = this.dialogAdView;
            InAppNotificationData data = view.data;
            // A null secondaryUrl skips only the launch, and the click is still reported.
            if (data.secondaryUrl != null) {
                view.handler.launchClickAction(data, 2);
            }
            this.dialogAdView.handler.setShowingRules("actionBtn");
            this.dialogAdView.handler.notifyServerClicks();
            this.dialogAdView.handler.checkDismiss(dialogInterface);
        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ", e, 1, "NV-CD", 0);
        }
    }
}
