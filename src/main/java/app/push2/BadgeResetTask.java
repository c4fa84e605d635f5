/*
 * Runnable that writes a badge count of zero to the "WelmeTix" preferences and then sets the
 * launcher badge to zero, using the context held by the given click handler; any exception is
 * logged.
 */
package app.push2;

import android.content.SharedPreferences;

import app.model.ErrorLogger;
import app.badge.BadgeManager;

import com.welmetix.welmetix.internal.NVClickHandler;

public final class BadgeResetTask implements Runnable {
    public final NVClickHandler clickHandler;

    public BadgeResetTask(NVClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final void run() {
        try {
            SharedPreferences.Editor editor = this.clickHandler.context.getSharedPreferences("WelmeTix", 0).edit();
            editor.putInt("badge_count", 0);
            editor.apply();
            // The preference is written first, so if this call throws, the saved count is still
            // zero and the error is only logged.
            BadgeManager.updateBadgeCount(this.clickHandler.context, 0);
        } catch (Exception e) {
            ErrorLogger.logError("Error44 = ", e, 1, "NV-CHS", 0);
        }
    }
}
