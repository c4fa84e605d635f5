/*
 * Pressing delete while the second OTP digit is empty sends focus back to the first. Both key down
 * and key up trigger this, and returning false lets the field still handle the key.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.view.View
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpBackspaceToFirstListener(
    private val otpBar: LplOTPBar
) : View.OnKeyListener {
    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && otpBar.otpDigit2.text.toString().isEmpty()) {
            otpBar.otpDigit1.isFocusableInTouchMode = true
            otpBar.otpDigit1.requestFocus()
        }
        return false
    }
}
