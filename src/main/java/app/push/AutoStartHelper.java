/*
 * Decides whether to prompt the user to let the app auto-start, and for a matched device brand
 * shows an AlertDialog whose Allow button opens a vendor settings screen. checkDeviceBrand
 * lowercases Build.BRAND and, for a listed brand, calls checkAutoStartConditions. That method
 * compares the stored last-push and last-dialog times against a configured delay before calling
 * handleBrand. handleBrand checks that a vendor package is installed, then shows a dialog that
 * either launches one activity or hands a listener several to try. All state is static, so init
 * must run first to set the context, preferences, package checker and resource reader.
 */
package app.push;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import app.device.ResourceHelper;
import app.device.SdkHelper;
import app.model.ErrorLogger;
import app.log.LogDispatcher;
import app.prefs.PrefsStore;
import app.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static; the single instance returned by init carries no state of its own.
 */
public final class AutoStartHelper {

    /**
     * Set on every init call; both dialogs need it non-null, and startComponent launches
     * activities through it.
     */
    public static Context context;
    /**
     * Holds the nvLastPushRecTime and nvLastADShownTime timestamps; while it is null,
     * checkAutoStartConditions fails on its first read and only logs the error.
     */
    public static PrefsStore prefs;
    /**
     * The most recently built dialog; each show method overwrites it.
     */
    public static AlertDialog dialog;
    public static SdkHelper packageChecker;
    public static ResourceHelper configStore;
    public static AutoStartHelper instance;
    /**
     * Starts true, is set false by a dialog's show listener and back to true by its dismiss
     * listener, so it is false only while a dialog is on screen.
     */
    public static boolean permissionDialogCancelled = true;
    public static int configChangeFlag;

    public static void checkDeviceBrand(){
        String brand;
        try {
            // Lowercased so that a brand reported with capitals still matches the lowercase
            // literals here and in handleBrand's switch.
            brand = Build.BRAND.toLowerCase();

            // Only these seven brands go on to the delay checks; any other brand is logged and no
            // dialog appears.
            if (brand.equals("asus") ||
                    brand.equals("xiaomi") ||
                    brand.equals("letv") ||
                    brand.equals("honor") ||
                    brand.equals("oppo") ||
                    brand.equals("vivo") ||
                    brand.equals("nokia")) {

                checkAutoStartConditions(brand);

            } else {
                LogDispatcher.log(2, "NV-ASBS", "No Device found for AutoStart Configuration..", 0);
            }

        } catch (Exception ex) {
            ErrorLogger.logError("Error1 = ", ex, 1, "NV-ASBS", 0);
        }
    }

    /**
     * Launches an explicit activity by package and class name, and rethrows any failure after
     * logging it so the click listeners can catch it and try their next candidate activity.
     */
    public static void startComponent(String pkg, String path){

        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, path));
            context.startActivity(intent);
        } catch (Exception ex) {
            ErrorLogger.logError("Error21 = ", ex, 1, "NV-ASBS", 0);
            throw ex;
        }
    }

    /**
     * Opens whichever settings screen handles this action. FLAG_ACTIVITY_NEW_TASK lets the launch
     * work when context is not an Activity. Failures are logged and rethrown, as in
     * startComponent.
     */
    public static void openBackgroundOptimizeSettings()
    {
        try {
            Intent mIntent = new Intent("com.android.settings.action.BACKGROUND_OPTIMIZE");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception ex) {
            ErrorLogger.logError("Error21 = ", ex, 1, "NV-ASBS", 0);
            throw ex;
        }
    }

    /**
     * Shared by the xiaomi, redmi and poco cases. It offers the auto-start screen only when the
     * security center package is installed, and swallows errors after logging them.
     */
    public static void startMiuiAutoStart(){
        try {
            if (packageChecker.isAppInstalled("com.miui.securitycenter")) {

                String pkg = "com.miui.securitycenter";
                String path = "com.miui.permcenter.autostart.AutoStartManagementActivity";

                showComponentDialog(pkg, path);
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error6 = ", ex, 1, "NV-ASBS", 0);
        }
    }

    /**
     * Must run before checkDeviceBrand, because the other methods read the helpers built here. A
     * repeat call replaces the context and all three helpers but keeps returning the same
     * instance.
     */
    public static AutoStartHelper init(Context ctx) {
        context = ctx;

        if (instance == null) {
            instance = new AutoStartHelper();
        }

        prefs = new PrefsStore(ctx);
        packageChecker = new SdkHelper(ctx);
        configStore = new ResourceHelper(ctx);

        return instance;
    }

    /**
     * Returns true only when more than hours hours have passed since strLastTime, which is parsed
     * as yyyy-MM-dd HH:mm:ss. A null, empty or unparsable time leaves ttlTime null and returns
     * false, as does any other exception. Example: hours 24 with a last time 10 hours ago puts
     * ttlTime 14 hours ahead, so the difference is negative, the remaining wait is logged and the
     * result is false.
     */
    public static boolean isTimeToShowDialog(int hours, String strLastTime) {

        try {
            Date _timeLastPush = null;
            Date ttlTime = null;

            try {
                if(!strLastTime.isEmpty()) {
                    _timeLastPush = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(strLastTime);
                }
            } catch (Exception ex) {
                LogDispatcher.log(1, "NV-DU", "Error1 = " + ex, 1);
            }

            if (_timeLastPush != null) {
                // The 60L forces long arithmetic so a large hour count cannot overflow int; 24
                // hours adds 86,400,000 ms.
                ttlTime = new Date(_timeLastPush.getTime() + (hours * 60L * 60 * 1000));
            }

            Date currentTime = new Date();

            if(ttlTime != null && currentTime != null) {
                long _TTL_Duration = currentTime.getTime() - ttlTime.getTime();
                // The test is strict, so a time exactly at the deadline still counts as waiting.
                if(_TTL_Duration > 0) {
                    return true;
                } else {
                    LogDispatcher.log(2, "NV-ASBS", "Auto-Start Permission will resume after " + TimeUtils.formatDifference(currentTime, ttlTime), 0);
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error23 = ", ex, 1, "NV-ASBS", 0);
        }
        return false;
    }

    /**
     * Acts as the gate before any dialog. Both flags start true, so a missing key, an empty stored
     * time or a delay resource that isn't a number lets that check pass. The dialog-time check
     * runs only if the push check passed, and handleBrand runs only when both pass. Example: delay
     * "24", last push 30 hours ago and last dialog 5 hours ago give configViaPush true and
     * configViaAD false, so only the AS_Dialog FALSE line is logged.
     */
    public static void checkAutoStartConditions(String deviceName) {

        boolean configViaPush = true;
        boolean configViaAD = true;

        try {
            if(prefs.getPrefs().contains("nvLastPushRecTime")) {
                //Check for last push received time if exists.!
                LogDispatcher.log(2, "NV-ASBS", "Checking for AS_Push condition!", 2);

                String strLastTime = prefs.getPrefs().getString("nvLastPushRecTime", null);
                if(strLastTime != null && !strLastTime.isEmpty()) {
                    //If time exists, then check for dialog time!
                    try{
                        // The delay in hours comes from a string resource that defaults to "0";
                        // with 0, the check passes as soon as any time has elapsed since the
                        // stored time.
                        String rLastPdt =  configStore.getStringRes("nv_showDialogAfterLastPushReceived", "0");
                        int dialogDelay = Integer.parseInt(rLastPdt);
                        configViaPush = isTimeToShowDialog(dialogDelay, strLastTime);
                    } catch (Exception ex){
                        LogDispatcher.log(1, "NV-ASBS", "Error2 = " + ex, 0);
                    }
                } else {
                    configViaPush = true;
                }
            }

            if(configViaPush && prefs.getPrefs().contains("nvLastADShownTime")) {
                //Check for last auto-start dialog shown time if exists.!
                LogDispatcher.log(2, "NV-ASBS", "Checking for AS_Dialog condition!", 2);

                String strLastShownTime = prefs.getPrefs().getString("nvLastADShownTime", null);
                if(strLastShownTime != null && !strLastShownTime.isEmpty()) {
                    //If time exists, then check for dialog time!
                    try{
                        // Reads the same delay resource as the push check, so both waits use one
                        // hour count.
                        String rLastPdt =  configStore.getStringRes("nv_showDialogAfterLastPushReceived", "0");
                        int dialogDelay = Integer.parseInt(rLastPdt);
                        configViaAD = isTimeToShowDialog(dialogDelay, strLastShownTime);
                    } catch (Exception ex){
                        LogDispatcher.log(1, "NV-ASBS", "Error3 = " + ex, 0);
                    }
                } else {
                    configViaAD = true;
                }
            }

            if(configViaPush && configViaAD) {
                handleBrand(deviceName);
            } else {
                if(!configViaPush)
                    LogDispatcher.log(2, "NV-ASBS", "AS_Push condition -> FALSE", 2);
                if(!configViaAD)
                    LogDispatcher.log(2, "NV-ASBS", "AS_Dialog condition -> FALSE", 2);
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error4 = ", ex, 1, "NV-ASBS", 0);
        }
    }

    /**
     * Maps a lowercased brand to its settings screen, showing nothing when the vendor package
     * isn't installed. Cases that know a single activity use showComponentDialog. The rest pass a
     * listener that tries several activities in turn.
     */
    public static void handleBrand(String brand)  {
        String pkg;
        String path;

        switch (brand) {
            case "xiaomi":

                // There is no break, so xiaomi falls into the redmi case, where the equals check
                // keeps startMiuiAutoStart from running a second time.
                startMiuiAutoStart();
            case "redmi":

                if(brand.equals("redmi")){
                    startMiuiAutoStart();
                }
                break;
            case "poco":

                startMiuiAutoStart();
                break;
            case "samsung":

                // Either installed check is enough; SamsungClickListener then tries three battery
                // screens in order.
                if (packageChecker.isAppInstalled("com.samsung.android.lool")
                        || packageChecker.isAppInstalled("com.samsung.android.sm.ui.battery.BatteryActivity")) {
                    showPermissionDialog(new SamsungClickListener());
                }
                break;

            case "asus":

                pkg = "com.asus.mobilemanager";
                path = "com.asus.mobilemanager.powersaver.PowerSaverSettings";

                try {
                    if (packageChecker.isAppInstalled(pkg)) {
                        showComponentDialog(pkg, path);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error5 = ", ex, 1, "NV-ASBS", 0);
                }
                break;

            case "letv":

                pkg = "com.letv.android.letvsafe";
                path = "com.letv.android.letvsafe.AutobootManageActivity";

                try {
                    if (packageChecker.isAppInstalled(pkg)) {
                        showComponentDialog(pkg, path);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error7 = ", ex, 1, "NV-ASBS", 0);
                }
                break;

            case "honor":

                pkg = "com.huawei.systemmanager";
                path = "com.huawei.systemmanager.optimize.process.ProtectActivity";

                try {
                    if (packageChecker.isAppInstalled(pkg)) {
                        showComponentDialog(pkg, path);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error8 = ", ex, 1, "NV-ASBS", 0);
                }
                break;

            case "huawei":

                // Either check is enough; HuaweiClickListener tries the startup app list first and
                // the protect screen second.
                if (packageChecker.isAppInstalled("com.huawei.systemmanager") ||
                        packageChecker.isAppInstalled("com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")) {
                    showPermissionDialog(new HuaweiClickListener());
                }

                break;

            case "oppo":

                if (packageChecker.isAppInstalled("com.coloros.safecenter") ||
                        packageChecker.isAppInstalled("com.oppo.safe")) {
                    showPermissionDialog(new OppoClickListener());
                }
                break;

            case "vivo":

                if (packageChecker.isAppInstalled("com.iqoo.secure") ||
                        packageChecker.isAppInstalled("com.vivo.permissionmanager")) {
                    showPermissionDialog(new VivoClickListener());
                }
                break;

            case "nokia":

                pkg = "com.evenwell.powersaving.g3";
                path = "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity";

                try {
                    if (packageChecker.isAppInstalled(pkg)) {
                        showComponentDialog(pkg, path);
                    }
                } catch (Exception ex) {
                    ErrorLogger.logError("Error15 = ", ex, 1, "NV-ASBS", 0);
                }
                // Nokia goes on to the OnePlus check as well

            case "oneplus":

                // Shows a dialog only when one of the two security entries is installed; its
                // listener falls back to the background-optimize settings action.
                if (packageChecker.isAppInstalled("com.oneplus.security") ||
                        packageChecker.isAppInstalled("com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity")) {
                    showPermissionDialog(new OnePlusClickListener());
                }
                break;
        }
    }

    /**
     * Shows the auto-start prompt with the given listener on the Allow button; Deny has no
     * listener, so it only closes the dialog. The shown time is saved before the dialog is built,
     * so the next checkAutoStartConditions waits the configured delay even if building or showing
     * then throws.
     */
    public static void showPermissionDialog(DialogInterface.OnClickListener clickListener) {
        try {
            LogDispatcher.log(2, "NV-ASBS", "2 -> configChangeFlag = " + configChangeFlag + ", isPermissionDialogCancelled = " + permissionDialogCancelled, 2);

            if (context != null) {
                recordDialogShownTime();

                // A fresh helper bound to context that shadows the static configStore; each of the
                // four texts falls back to the default given here.
                final ResourceHelper configStore = new ResourceHelper(context);

                final String rTitle = configStore.getStringRes("nv_auto_start_dialog_title", "Need Permission");
                final String rMsg = configStore.getStringRes("nv_auto_start_dialog_desc", "Allow App for auto_start in Settings.");
                final String rBtnOneName = configStore.getStringRes("nv_auto_start_dialog_btnOneName", "Allow");
                final String rBtnTwoName = configStore.getStringRes("nv_auto_start_dialog_btnTwoName", "Deny");

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so the user must pick Allow or Deny.
                builder.setMessage(rMsg)
                        .setTitle(rTitle)
                        .setPositiveButton(rBtnOneName, clickListener)
                        .setNeutralButton(rBtnTwoName, null)
                        .setCancelable(false);

                dialog = builder.create();
                // Together, these two listeners keep permissionDialogCancelled false only while
                // this dialog is on screen.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        permissionDialogCancelled = true;
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        permissionDialogCancelled = false;
                    }
                });

                dialog.show();
            } else {
                LogDispatcher.log(1, "NV-ASBS", "Error19 => Found context NULL.", 0);
            }

        } catch (Exception ex) {
            ErrorLogger.logError("Error20 = ", ex, 1, "NV-ASBS", 0);
        }
    }

    /**
     * Builds the same dialog as showPermissionDialog, but Allow launches the single pkg/path
     * activity directly.
     */
    public static void showComponentDialog(final String pkg, final String path) {
        try {
            LogDispatcher.log(2, "NV-ASBS", "1 -> configChangeFlag = " + configChangeFlag + ", isPermissionDialogCancelled = " + permissionDialogCancelled, 2);

            if (context != null) {
                recordDialogShownTime();

                final ResourceHelper configStore = new ResourceHelper(context);

                final String rTitle = configStore.getStringRes("nv_auto_start_dialog_title", "Need Permission");
                final String rMsg = configStore.getStringRes("nv_auto_start_dialog_desc", "Allow App for auto_start in Settings.");
                final String rBtnOneName = configStore.getStringRes("nv_auto_start_dialog_btnOneName", "Allow");
                final String rBtnTwoName = configStore.getStringRes("nv_auto_start_dialog_btnTwoName", "Deny");

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(rMsg)
                        .setTitle(rTitle)
                        .setPositiveButton(rBtnOneName, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // startComponent rethrows, so the failure is caught and logged
                                // here instead of escaping the click handler.
                                try {
                                    startComponent(pkg, path);
                                } catch (Exception ex) {
                                    ErrorLogger.logError("Error16 = ", ex, 1, "NV-ASBS", 0);
                                }
                            }
                        })
                        .setNeutralButton(rBtnTwoName, null)
                        .setCancelable(false);

                dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        permissionDialogCancelled = true;
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        permissionDialogCancelled = false;
                    }
                });

                dialog.show();
            } else {
                LogDispatcher.log(1, "NV-ASBS", "Error17 => Found context NULL.", 0);
            }

        } catch (Exception ex) {
            ErrorLogger.logError("Error18 = ", ex, 1, "NV-ASBS", 0);
        }
    }

    /**
     * Overwrites nvLastADShownTime with the current time. checkAutoStartConditions later parses it
     * as yyyy-MM-dd HH:mm:ss, and a value in any other form fails to parse there, which makes that
     * check return false.
     */
    public static void recordDialogShownTime(){
        try {
            if(prefs.getPrefs().contains("nvLastADShownTime")) {
                prefs.remove("nvLastADShownTime");
            }
            prefs.putString("nvLastADShownTime", TimeUtils.now());

        } catch (Exception ex){
            ErrorLogger.logError("Error22 = ", ex, 1, "NV-ASBS", 0);
        }
    }
}
