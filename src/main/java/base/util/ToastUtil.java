package base.util;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the legacy screens; a context that is gone (a detached fragment's null) shows nothing. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToastShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence message, int duration) {
        if (context != null && message != null && message.length() > 0) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
