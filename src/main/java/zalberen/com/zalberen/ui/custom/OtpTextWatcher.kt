/*
 * Reacts to OTP input: when the fourth digit is empty, focus moves back to the third; once it
 * holds a character, the keyboard is hidden and the assembled code goes to the bar's callback, if
 * one is set.
 */
package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

class OtpTextWatcher(private val otpBar: LplOTPBar) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        if (otpBar.otpDigit4.text.toString().isEmpty()) {
            // Enabled first so requestFocus can take effect in touch mode.
            otpBar.otpDigit3.isFocusableInTouchMode = true
            otpBar.otpDigit3.requestFocus()
        } else {
            val lastDigit = otpBar.otpDigit4
            val imm =
                otpBar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(lastDigit.applicationWindowToken, 0)
            otpBar.otpCallback?.run { onOtpEntered(otpBar.getOTP()) }
        }
    }
}
