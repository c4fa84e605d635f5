/*
 * Shows or hides the soft keyboard through the input method service, either for a given view or
 * for whichever view has focus.
 */
package base.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeypadUtils {

    public static void showSoftKeypad(Activity context, View editText) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user.
            inputManager.showSoftInput(editText,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Does nothing when the window has no focused view, because hiding needs a view's window
     * token.
     */
    public static void hideSoftKeypad(Activity context) {
        if(context.getWindow() != null && context.getWindow().getCurrentFocus() != null)
        hideSoftKeypad(context, context.getWindow().getCurrentFocus());
    }

    public static void hideSoftKeypad(Activity context, View requestFocusView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(requestFocusView.getWindowToken(), 0);
    }
}
