/*
 * Resets the patient form's OTP verification after any edit that leaves the ID field at exactly
 * ten characters. It hides the OTP layout, re-enables and clears the four digit boxes and shows
 * the verify prompt again. It then clears both verified flags.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import app.helpers.CommonUtils
import app.upload.MultiClickListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class PhoneNumberWatcher(private val activity: AddUpdatePatientActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Reads idInput rather than the edited text s; any length other than ten leaves everything
        // untouched.
        if (activity.idInput?.text.toString().length == 10) {
            activity.otpLayout?.visibility = View.GONE

// Enable all OTP digits and set up the refresh button click
            activity.otpBar?.let { otpWidget ->
                otpWidget.otpDigit1.isEnabled = true
                otpWidget.otpDigit2.isEnabled = true
                otpWidget.otpDigit3.isEnabled = true
                otpWidget.otpDigit4.isEnabled = true

                // Sets a fresh listener each time this branch runs, replacing whichever was
                // attached before.
                otpWidget.findViewById<ImageButton>(R.id.btnOtpRefresh).setOnClickListener(MultiClickListener(otpWidget, 3))
            }

// Clear OTP inputs
            activity.otpBar?.clearOtp()

// Update UI elements
            activity.resendOtpTextView?.visibility = View.VISIBLE
            activity.otpStatusTextView?.visibility = View.VISIBLE
            activity.otpStatusTextView?.text = activity.getString(R.string.verify_label)
            activity.otpStatusTextView?.isEnabled = true

// Reset verification flags
            activity.isEmailVerified = false
            // Both flags return to false on every ten-character edit, even for a number that was
            // already verified.
            activity.isOtpVerified = false

// Hide keyboard
            CommonUtils.hideKeyboard(activity)
        }
    }
}
