/*
 * When the fourth OTP digit gains focus, the first three lose touch focusability, so only the
 * fourth digit stays tappable.
 */
package app.ui.listeners

import android.view.View
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpFocusOnFourthListener(
    private val otpBar: LplOTPBar
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            otpBar.otpDigit1.isFocusableInTouchMode = false
            otpBar.otpDigit2.isFocusableInTouchMode = false
            otpBar.otpDigit3.isFocusableInTouchMode = false
        }
    }
}
