/*
 * Reads manifest meta-data once, in the constructor, into four public fields. A missing meta-data
 * bundle is replaced by an empty one, which gives "no" for both flags, 0 for bid and null for
 * bidSecondary.
 */
package app.push2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.log.LogDispatcher;

/**
 * Reads the welmetix_* meta-data from the manifest. The field defaults remain only when the
 * package lookup fails.
 */
public final class ManifestConfig {
    public String disableLogFlag = "yes";
    public String writeDebugLogFlag = "no";
    public int bid = 0;
    public String bidSecondary = null;

    public ManifestConfig(Context context){
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle appData = appInfo.metaData != null ? appInfo.metaData : new Bundle();

            String disableLog = appData.getString("welmetix_disable_log");
            // Any non-empty value, even "no", turns logging off; only a missing or empty entry
            // gives "no".
            if (disableLog != null && !disableLog.isEmpty()) {
                disableLogFlag = "yes";
            } else {
                disableLogFlag = "no";
            }

            String writeLogFile = appData.getString("welmetix_write_debug_mode_log_file");
            // Only the exact text "yes" enables file logging; anything else, including "YES",
            // gives "no".
            if (writeLogFile != null && !writeLogFile.isEmpty() && writeLogFile.equals("yes")) {
                writeDebugLogFlag = writeLogFile;
            } else {
                writeDebugLogFlag = "no";
            }

            // getInt returns 0 when the key is missing, so 0 also means no bid was set.
            bid = appData.getInt("welmetix_bid");
            bidSecondary = appData.getString("welmetix_bid_e");
        } catch (final PackageManager.NameNotFoundException e) {
            LogDispatcher.log(1, "NV-MW", "Error1 = " + e, 0);
        }
    }
}
