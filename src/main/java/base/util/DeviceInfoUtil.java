/*
 * Reads the version name, OS release, maker and model, and physical screen size that the app's
 * reports carry. Each is a separate static lookup with no shared state.
 */
package base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/** Device and app facts that feedback and help requests carry. */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty version instead of an exception.
            return "";
        }
    }

    public static String getMobileOs(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getMobileName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The screen's diagonal in inches. */
    public static double getSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by pixels per inch give inches on each axis, and the diagonal is their
        // Pythagorean length. For example, 1080 by 2340 at 420 dpi gives about 6.14.
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
