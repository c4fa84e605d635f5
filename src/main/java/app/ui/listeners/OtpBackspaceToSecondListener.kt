/*
 * Pressing delete while the third OTP digit is empty sends focus back to the second. The event
 * action is not checked, and returning false leaves the key for normal handling.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.view.View
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpBackspaceToSecondListener(
    private val otpBar: LplOTPBar
) : View.OnKeyListener {
    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && otpBar.otpDigit3.text.toString().isEmpty()) {
            otpBar.otpDigit2.isFocusableInTouchMode = true
            otpBar.otpDigit2.requestFocus()
        }
        return false
    }
}
