/*
 * When the third OTP digit gains focus, digits one, two and four lose touch focusability until a
 * watcher or listener re-enables them.
 */
package app.ui.listeners

import android.view.View
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpFocusOnThirdListener(
    private val otpBar: LplOTPBar
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            otpBar.otpDigit1.isFocusableInTouchMode = false
            otpBar.otpDigit2.isFocusableInTouchMode = false
            otpBar.otpDigit4.isFocusableInTouchMode = false
        }
    }
}
