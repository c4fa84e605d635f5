/*
 * Runs on its own thread to decide whether this launch follows an app update, using the IsUpdated
 * flag and the version code saved under VER_CODE. If IsUpdated is already set, or becomes set
 * while polling after a version-code increase, it calls finishUpdateCheck. In every other case it
 * calls dispatchUpdateResult, saving the new version code first when the polling ran out.
 */
package app.model;

import android.content.pm.PackageInfo;

import app.log.LogDispatcher;

import com.welmetix.welmetix.CheckUpdateService;
import app.prefs.PrefsStore;

public final class UpdateCheckThread extends Thread {

    public final CheckUpdateService service;

    public UpdateCheckThread(CheckUpdateService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        super.run();
        PrefsStore prefsStore = new PrefsStore(service);

        // Both codes default to 1; with no stored VER_CODE and a current code of 1 the codes are
        // equal, and the final else branch runs.
        int currentVersionCode = 1;
        int oldVersionCode = 1;

        // (1) Fetch current version code
        try {
            PackageInfo pInfo = service.getPackageManager().getPackageInfo(service.getPackageName(), 0);
            currentVersionCode = pInfo.versionCode;
        } catch (Exception e) {
            ErrorLogger.logError("Error1 = ", e, 1, "NV-CUS", 0);
            currentVersionCode = 1;
        }

        // (2) Fetch old/saved version code
        try {
            oldVersionCode = prefsStore.getPrefs().getInt("VER_CODE", 1);
        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ", e, 1, "NV-CUS", 0);
        }

        // (3) Read IsUpdated flag
        boolean isUpdated = false;
        try {
            isUpdated = prefsStore.getPrefs().getBoolean("IsUpdated", false);
        } catch (Exception e) {
            ErrorLogger.logError("Error3 = ", e, 1, "NV-CUS", 0);
        }

        // (4) Already flagged as updated
        if (isUpdated) {
            LogDispatcher.logWithContext(service, 2, "NV-CUS", "Event-UPDATE!", 2);

            CheckUpdateService.finishUpdateCheck(service, prefsStore);
        } else if (currentVersionCode > oldVersionCode) {
            // (5) Version upgrade detected — poll up to 20 times for IsUpdated
            int counter = 0;

            // Polls roughly once a second for up to 20 completed sleeps, about 20 seconds. An
            // interrupted sleep skips the increment, so that round is repeated.
            while (counter < 20) {
                // (6) Poll IsUpdated flag each iteration
                try {
                    isUpdated = prefsStore.getPrefs().getBoolean("IsUpdated", false);
                } catch (Exception e) {
                    ErrorLogger.logError("Error4 = ", e, 1, "NV-CUS", 0);
                }

                if (isUpdated) {
                    // (7) Flag set while waiting
                    LogDispatcher.logWithContext(service, 2, "NV-CUS", "Event-UPDATE!!", 2);

                    CheckUpdateService.finishUpdateCheck(service, prefsStore);
                    break;
                }

                // (8) Sleep 1 second between polls
                try {
                    Thread.sleep(1000L);
                    counter++;
                } catch (InterruptedException e) {
                    LogDispatcher.logWithContext(service, 1, "NV-CUS", "Error5 = " + e, 1);
                }
            }

            // (9) Flag never set: treat as install
            if (counter == 20) {
                LogDispatcher.logWithContext(service, 2, "NV-CUS", "Event-INSTALL.", 2);

                // (10) Store current version code and notify the service
                prefsStore.putInt(currentVersionCode, "VER_CODE");

                CheckUpdateService.dispatchUpdateResult(service);
            }
        } else {
            // (11) No newer version code
            LogDispatcher.logWithContext(service, 2, "NV-CUS", "Event-INSTALL..", 2);

            // (12) Notify the service
            CheckUpdateService.dispatchUpdateResult(service);
        }

        LogDispatcher.logWithContext(service, 2, "NV-CUS", "****Checking for App Update is completed****", 2);
    }
}
