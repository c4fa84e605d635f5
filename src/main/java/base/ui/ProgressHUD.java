/*
 * Builds and shows a modal loading dialog in code, keeping the one on screen in a static field so
 * the next showDialog or dismissDialog can close it. showDialog first closes any previous dialog,
 * then shows a centered column holding a spinner and an optional white message on a transparent
 * window.
 */
package base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The modal spinner the legacy screens show while a request runs; one is shown at a time. */
public class ProgressHUD extends Dialog {

    private static ProgressHUD current;

    public ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD showDialog(Context context, CharSequence message, boolean cancelable) {
        // Runs before the null check, so even a null context closes the dialog on screen and then
        // returns null.
        dismissDialog();
        if (context == null) {
            return null;
        }
        ProgressHUD dialog = new ProgressHUD(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the spinner and text show over the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        current = dialog;
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        // Cleared whether or not the dialog was still showing, so a dialog dismissed elsewhere is
        // not held on to.
        current = null;
    }
}
