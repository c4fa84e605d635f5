/*
 * Lets window content extend under the system bars by turning off decor fitting.
 */
package app.pager;

import android.view.Window;

public final class WindowInsetsHelper {

    public static void disableFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

}
