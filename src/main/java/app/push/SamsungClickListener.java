/*
 * Handles the Allow click for handleBrand's samsung case by trying three battery screens in one
 * package, in order, until one launches. Each attempt goes through startComponent, whose rethrow
 * after logging passes control to the next nested attempt. If all three fail, the last error is
 * logged and the click returns normally.
 */
package app.push;

import android.content.DialogInterface;

import app.model.ErrorLogger;

public final class SamsungClickListener implements DialogInterface.OnClickListener {
    public SamsungClickListener() {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            AutoStartHelper.startComponent("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");

        } catch (Exception ex1) {
            ErrorLogger.logError("Error9 = ", ex1, 1, "NV-ASBS", 0);
            try {

                AutoStartHelper.startComponent("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.usage.CheckableAppListActivity");

            } catch (Exception ex2) {
                ErrorLogger.logError("Error10 = ", ex2, 1, "NV-ASBS", 0);

                try {

                    AutoStartHelper.startComponent("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity");

                } catch (Exception ex3) {
                    ErrorLogger.logError("Error11 = ", ex3, 1, "NV-ASBS", 0);
                }
            }
        }
    }
}
