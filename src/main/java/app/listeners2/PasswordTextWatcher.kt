/*
 * Re-evaluates the login button state on every text change in the watched field, and the before
 * and after hooks do nothing.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.ui.activities.LoginWithPassword

class PasswordTextWatcher(private val activity: LoginWithPassword) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.updateLoginButtonState(activity)
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
