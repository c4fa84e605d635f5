/*
 * Handles the Allow click for handleBrand's oneplus case: it opens the chain-launch app list and,
 * if that launch throws, falls back to AutoStartHelper's background-optimize settings action. Both
 * failures are logged, and the second is swallowed.
 */
package app.push;

import android.content.DialogInterface;

import app.model.ErrorLogger;

public final class OnePlusClickListener implements DialogInterface.OnClickListener {
    public OnePlusClickListener() {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            AutoStartHelper.startComponent("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");

        } catch (Exception ex1){

            ErrorLogger.logError("Error9 = ", ex1, 1, "NV-ASBS", 0);
            try {

                AutoStartHelper.openBackgroundOptimizeSettings();

            } catch (Exception ex2){
                ErrorLogger.logError("Error10 = ", ex2, 1, "NV-ASBS", 0);
            }
        }
    }
}
