/*
 * When the first OTP digit gains focus, the other three lose touch focusability, so tapping cannot
 * jump ahead; the advance watchers restore it.
 */
package app.ui.listeners

import android.view.View
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpFocusOnFirstListener(
    private val otpBar: LplOTPBar
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            otpBar.otpDigit2.isFocusableInTouchMode = false
            otpBar.otpDigit3.isFocusableInTouchMode = false
            otpBar.otpDigit4.isFocusableInTouchMode = false
        }
    }
}
