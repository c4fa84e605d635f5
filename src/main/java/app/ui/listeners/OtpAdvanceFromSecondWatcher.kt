/*
 * Moves focus along the OTP bar after each edit of the second digit. One character advances to the
 * third digit, and an empty field steps back to the first.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpAdvanceFromSecondWatcher(
    private val otpBar: LplOTPBar
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {}

    /**
     * The target is made touch-focusable before it gets focus, because the focus listeners turn
     * that off on the other digits.
     */
    override fun afterTextChanged(s: Editable) {
        if (otpBar.otpDigit2.text.toString().length == 1) {
            otpBar.otpDigit3.isFocusableInTouchMode = true
            otpBar.otpDigit3.requestFocus()
        } else if (otpBar.otpDigit2.text.toString().isEmpty()) {
            otpBar.otpDigit1.isFocusableInTouchMode = true
            otpBar.otpDigit1.requestFocus()
        }
    }
}
