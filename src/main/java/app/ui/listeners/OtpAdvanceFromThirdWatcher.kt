/*
 * After each edit of the third OTP digit, one character moves focus forward to the fourth digit
 * and an empty field moves it back to the second. Longer text changes nothing.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpAdvanceFromThirdWatcher(
    private val otpBar: LplOTPBar
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (otpBar.otpDigit3.text.toString().length == 1) {
            otpBar.otpDigit4.isFocusableInTouchMode = true
            otpBar.otpDigit4.requestFocus()
        } else if (otpBar.otpDigit3.text.toString().isEmpty()) {
            otpBar.otpDigit2.isFocusableInTouchMode = true
            otpBar.otpDigit2.requestFocus()
        }
    }
}
