/*
 * When the app receives a broadcast, it compares the installed versionCode with the code saved
 * under "VER_CODE". If the installed code is higher, it sets "IsUpdated" to true and saves the new
 * code. CheckUpdateService.finishUpdateCheck later clears that flag.
 */
package com.welmetix.welmetix;

import app.prefs.PrefsStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.questions.ViewHelpersKt;

public class AppUpdateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        PrefsStore prefsStore = new PrefsStore(context);
        LogDispatcher.log(2, "NV-AUR", "IN AppUpdateReceiver!!", 1);
        // Both codes start at 1, so a failed lookup still leaves a usable comparison.
        int verCode = 1;
        int prevVerCode = 1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogDispatcher.log(1, "NV-AUR", "Error1 = " + e, 1);
        }
        try {
            prevVerCode = prefsStore.getPrefs().getInt("VER_CODE", 1);
        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ", e, 1, "NV-AUR", 1);
        }
        LogDispatcher.log(2, "NV-AUR", ViewHelpersKt.concatFields("verCode = ", verCode, ", prevVersion = ", prevVerCode), 1);
        // Installed 5 with stored 4, or with no stored code (read as 1), sets the flag and saves
        // 5. Equal codes change nothing.
        if (verCode > prevVerCode) {
            prefsStore.putBoolean("IsUpdated", true);
            prefsStore.putInt(verCode, "VER_CODE");
        }
    }
}
