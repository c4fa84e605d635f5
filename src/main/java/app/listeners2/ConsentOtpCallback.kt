/*
 * Handles OTP events from the family consent screen by building a "consent" OtpRequest from the
 * patient's email and name. Each request is observed with the activity as lifecycle owner, and
 * results go to the activity through ViewModelObserverForwarder.
 */
package app.listeners2

import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequestAttributes
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity

class ConsentOtpCallback(val activity: FamilyMembersConsentActivity) : (Int, String?) -> Unit {
    /**
     * Only the 2008 path uses this code; the 2015 path passes 2015 itself as its request code.
     */
    val requestCode = 7002

    override fun invoke(code: Int, otp: String?) {
        // 2008 carries the entered OTP; 2015 sends the request without one
        if (code != 2008) {
            // Codes other than 2008 and 2015 are ignored.
            if (code == 2015) {
                val pvm = activity.patientViewModel
                val request = OtpRequest(
                    OtpRequestAttributes(
                        "consent", pvm.email, pvm.name
                    )
                )
                activity.patientViewModel.verifyOtp(request, 2015)
                    .observe(activity, ViewModelObserverForwarder(activity))
            }

        } else otp?.let {
            val pvm = activity.patientViewModel
            val request = OtpRequest(
                OtpRequestAttributes(
                    "consent", pvm.email, pvm.name,
                    otp = otp
                )
            )
            // The entered OTP goes through resendOtp, while the request without an OTP goes
            // through verifyOtp.
            activity.patientViewModel.resendOtp(request, requestCode)
                .observe(activity, ViewModelObserverForwarder(activity))
        }

    }
}
