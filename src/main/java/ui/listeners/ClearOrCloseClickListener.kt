/*
 * Runs one of two clicks chosen by kind. Kind 0 empties the host's input field and refreshes its
 * state, and skips both when the field is null; any other kind dismisses the OTP sheet.
 */
package ui.listeners

import android.view.View
import app.ui.fragments.OtpVerificationFragment

class ClearOrCloseClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val host = target as ActionItemClickListener
                host.inputField?.let {
                    it.text?.clear()
                    host.refreshState()
                }
            }
            else -> {
                val sheet = target as OtpVerificationFragment
                sheet.dismiss()
            }
        }
    }
}
