/*
 * Shows a bottom sheet for entering an OTP and reports each button press through onOtpAction as an
 * action code plus a string. When the "OTP" argument is "validateConsent", the sheet listens to
 * the OTP bar. In that mode, otpState (2 until a full code is entered, 3 after) decides whether
 * the verify button asks for a resend or submits the code. In any other mode, verify always sends
 * code 4 with the bar's text.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.databinding.FamilyConsentOtpBottomFragmentBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LplOTPBar

class OtpFragment : BaseBottomSheetDialog(), LplOTPBar.OtpCallback {
    var binding: FamilyConsentOtpBottomFragmentBinding? = null
    var onOtpAction: (Int, String) -> Unit = { _, _ -> }
    var otpState = 2

    companion object {
        const val ZERO = 0
    }

    /**
     * The OTP bar calls this when the code is complete. The code is not stored here; the click
     * handler reads it from the bar again.
     */
    override fun onOtpEntered(otp: String) {
        otpState = 3
        binding!!.verifyButton?.text = getString(R.string.submit)
        CommonUtils.hideKeyboard(this)
    }

    override fun onOtpCleared() {
        binding!!.verifyButton?.isEnabled = true
        otpState = 2
        binding!!.verifyButton?.text = getString(R.string.resend_otp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding =
            FamilyConsentOtpBottomFragmentBinding.inflate(
                inflater,
                container
            )

        this.binding = binding

        return binding.rootLayout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.getString("OTP") == "validateConsent") {
            binding!!.infoButton?.setImageResource(R.drawable.ic_family_members)
            binding!!.headerText?.text = getString(R.string.please_confirm_otp)
            binding!!.descriptionText?.text = getString(R.string.please_confirm_otp_to_proceed)
            binding!!.verifyButton?.setOnClickListener {
                // After onOtpEntered, a tap sends (3, code); after onOtpCleared resets the state
                // to 2, a tap sends (2, "").
                if (otpState == 3)
                    onOtpAction(3, binding?.otpBar?.getOTP().toString())
                else
                    onOtpAction(2, "")
            }
            binding!!.otpBar?.setOtpCallBack(this@OtpFragment)
        } else {
            binding!!.verifyButton.setOnClickListener {
                onOtpAction(4, binding?.otpBar?.getOTP().toString())
            }
        }

        // Close only reports ZERO; dismissing the sheet is left to the onOtpAction handler.
        binding!!.closeButton.setOnClickListener {
            onOtpAction(ZERO, "")
        }
    }
}
