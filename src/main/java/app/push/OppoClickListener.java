/*
 * Handles the Allow click for handleBrand's oppo case by trying three startup-app-list activities
 * across two packages, in order, until one launches. startComponent logs and rethrows each
 * failure, and that rethrow is what passes control to the next nested attempt. A third failure is
 * logged and swallowed.
 */
package app.push;

import android.content.DialogInterface;

import app.model.ErrorLogger;

public final class OppoClickListener implements DialogInterface.OnClickListener {
    public OppoClickListener() {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            AutoStartHelper.startComponent("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");

        } catch (Exception ex1){

            ErrorLogger.logError("Error9 = ", ex1, 1, "NV-ASBS", 0);
            try {

                AutoStartHelper.startComponent("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");

            } catch (Exception ex2){
                ErrorLogger.logError("Error10 = ", ex2, 1, "NV-ASBS", 0);

                try {
                    AutoStartHelper.startComponent("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");

                } catch (Exception ex3) {
                    ErrorLogger.logError("Error11 = ", ex3, 1, "NV-ASBS", 0);
                }
            }
        }
    }
}
