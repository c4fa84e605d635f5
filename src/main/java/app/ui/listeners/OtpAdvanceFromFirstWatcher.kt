/*
 * After each edit of the first OTP digit, exactly one character makes the second digit
 * touch-focusable and moves focus to it; other lengths leave focus alone.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpAdvanceFromFirstWatcher(
    private val otpBar: LplOTPBar
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        if (otpBar.otpDigit1.text.toString().length == 1) {
            otpBar.otpDigit2.isFocusableInTouchMode = true
            otpBar.otpDigit2.requestFocus()
        }
    }
}
