/*
 * Handles the Allow click for handleBrand's huawei case: it opens the system manager's startup app
 * list, and if that launch throws, the protect activity instead. Each failure is logged, and a
 * second failure is swallowed so the click never throws.
 */
package app.push;

import android.content.DialogInterface;

import app.model.ErrorLogger;

public final class HuaweiClickListener implements DialogInterface.OnClickListener {
    public HuaweiClickListener() {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            AutoStartHelper.startComponent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");

        } catch (Exception ex1) {
            ErrorLogger.logError("Error9 = ", ex1, 1, "NV-ASBS", 0);

            try {

                AutoStartHelper.startComponent("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");

            } catch (Exception ex2) {
                ErrorLogger.logError("Error10 = ", ex2, 1, "NV-ASBS", 0);
            }
        }
    }
}
