package app.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.log.LogDispatcher;

/**
 * Sets the app's launcher icon badge through the launcher badge broadcast; a count of 0 clears it.
 */
public final class BadgeManager {
    private BadgeManager() {
    }

    public static void updateBadgeCount(Context context, int count) {
        if (context == null) {
            LogDispatcher.log(1, "NV-BM", "Found Context NULL, badge not updated.", 0);
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        if (component == null) {
            LogDispatcher.log(1, "NV-BM", "No launcher activity, badge not updated.", 0);
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
