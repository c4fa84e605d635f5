/*
 * Watches the login mobile field and enables the submit button only when the text is exactly 10
 * characters long, hiding the keyboard at that point. Any other length disables the button.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.ui.activities.LoginActivity

class MobileNumberWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val binding = activity.binding
        // If the edit text is null, `?.text` yields null and toString() gives "null", which has 4
        // characters, so the button stays disabled.
        if (binding.edtLoginActivityMobile?.text.toString().length == 10) {
            activity.hideKeyBoard(binding.edtLoginActivityMobile)
            binding.submitButton.isEnabled = true
        } else {
            binding.submitButton.isEnabled = false
        }
    }
}
