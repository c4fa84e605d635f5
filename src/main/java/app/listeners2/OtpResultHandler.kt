/*
 * Routes the consent OTP sheet's codes to the consent details screen. Validation reads the patient
 * from the activity-scoped FamilyConsentViewModel's selected member, so that member should be set
 * before code 3 arrives; with none, the request carries a null phone and id.
 */
package app.listeners2

import androidx.lifecycle.ViewModelProvider
import app.ui.fragments.OtpFragment
import app.viewmodel.FamilyConsentViewModel
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequestAttributes
import zalberen.com.zalberen.ui.activities.FamilyMemberConsentDetailsActivity

/**
 * Acts on the consent OTP sheet's codes: 0 closes it, 2 sends a new OTP, 3 validates the entered
 * one (answered under 7002).
 */
class OtpResultHandler(private val activity: FamilyMemberConsentDetailsActivity) : (Int, String) -> Unit {
    override fun invoke(action: Int, otp: String) {
        // Any other code, 1 included, is ignored, and otp is used only for 3.
        when (action) {
            // The sheet is looked up by its class's simple name as tag; if it is not showing,
            // nothing happens.
            0 -> (activity.supportFragmentManager.findFragmentByTag(OtpFragment::class.java.simpleName) as? OtpFragment)?.dismiss()
            2 -> activity.sendConsentOtp()
            3 -> {
                val viewModel = ViewModelProvider(activity).get(FamilyConsentViewModel::class.java)
                val patient = viewModel.selectedMember?.consentPatientId
                val request = OtpRequest(OtpRequestAttributes("consent", patient?.phoneNumber, patient?.id, patient?.phoneCode, otp = otp))
                viewModel.resendOtp(request, 7002).observe(activity, ViewModelObserverForwarder(activity))
            }
        }
    }
}
