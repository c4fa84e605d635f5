/*
 * Pressing delete while the fourth OTP digit is empty moves focus back to the third digit. The
 * listener always returns false, so the key event still reaches the field for its usual handling.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.view.View
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpBackspaceToThirdListener(
    private val otpBar: LplOTPBar
) : View.OnKeyListener {
    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (otpBar.otpDigit4.text.toString().isEmpty()) {
                otpBar.otpDigit3.isFocusableInTouchMode = true
                otpBar.otpDigit3.requestFocus()
            }
        } else {
            otpBar.otpDigit4.text.length
        }
        return false
    }
}
