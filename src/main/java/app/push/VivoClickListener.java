/*
 * Handles the Allow click for handleBrand's vivo case. It tries a whitelist screen, then a
 * background start-up manager in the permission manager package, then another in the first
 * package, stopping at the first launch that doesn't throw. Each failure is logged with its own
 * code, and the last one is swallowed.
 */
package app.push;

import android.content.DialogInterface;

import app.model.ErrorLogger;

public final class VivoClickListener implements DialogInterface.OnClickListener {
    public VivoClickListener() {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            AutoStartHelper.startComponent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");

        } catch (Exception ex1) {
            ErrorLogger.logError("Error12 = ", ex1, 1, "NV-ASBS", 0);
            try {

                AutoStartHelper.startComponent("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");

            } catch (Exception ex2) {
                ErrorLogger.logError("Error13 = ", ex2, 1, "NV-ASBS", 0);

                try {

                    AutoStartHelper.startComponent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");

                } catch (Exception ex3) {
                    ErrorLogger.logError("Error14 = ", ex3, 1, "NV-ASBS", 0);
                }
            }
        }
    }
}
