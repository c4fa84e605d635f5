/*
 * Re-evaluates the login button on every text change in the password field; the other two
 * callbacks do nothing.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.ui.activities.LoginWithPassword

class LoginPasswordWatcher(
    private val activity: LoginWithPassword
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.updateLoginButtonState(activity)
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
