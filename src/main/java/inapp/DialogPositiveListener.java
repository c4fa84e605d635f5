/*
 * Handles the dialog's positive button. When primaryUrl is set it launches the primary click
 * action with 1, then records the "actionBtn" rule, reports the click and lets the handler decide
 * on dismissal.
 */
package inapp;

import android.content.DialogInterface;

import app.model.ErrorLogger;

public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final DialogAdView dialogAdView;

    public DialogPositiveListener(DialogAdView dialogAdView) {
        this.dialogAdView = dialogAdView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            DialogAdView view = this.dialogAdView;
            InAppNotificationData data = view.data;
            if (data.primaryUrl != null) {
                view.handler.launchClickAction(data, 1);
            }
            this.dialogAdView.handler.setShowingRules("actionBtn");
            this.dialogAdView.handler.notifyServerClicks();
            this.dialogAdView.handler.checkDismiss(dialogInterface);
        } catch (Exception e) {
            // A failure in any step is logged, and the steps after it are skipped.
            ErrorLogger.logError("Error1 = ", e, 1, "NV-CD", 0);
        }
    }
}
