/*
 * Email checks for form input, on a raw string or an EditText's text.
 */
package base.util;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

/** Checks of what users type into the legacy forms. */
public final class Validator {

    private Validator() {
    }

    public static boolean validateMail(String email) {
        // Whitespace-only input passes isEmpty but then fails the pattern once trimmed.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isEmailValid(EditText email) {
        return email != null && validateMail(email.getText().toString());
    }
}
