/*
 * Runs an OTP entry bottom sheet whose ValidationData comes from the arguments in onCreate. The UI
 * is set up only when the "OTP" argument is "validateConsent". As the OTP bar's callback, it
 * switches the verify button label and otpState between submit and resend as the code is entered
 * or cleared. submitResult handles request states from the activity-scoped view model: it disables
 * the button while loading and shows toasts. A CorporateOtpResponse reports true through onResult
 * and dismisses the sheet, while an error reports false.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetDialog
import app.helpers.CommonUtils
import app.network.Result2
import app.databinding.FamilyConsentOtpBottomFragmentBinding
import app.viewmodel.SimpleAppViewModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.corporate.validation.CorporateOtpResponse
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.ui.custom.LplOTPBar
import ui.listeners.ClearOrCloseClickListener

class OtpVerificationFragment : BaseBottomSheetDialog(), LplOTPBar.OtpCallback {
    private var _binding: FamilyConsentOtpBottomFragmentBinding? = null
    /**
     * This works only after onCreateView assigns _binding; reading it earlier throws a
     * NullPointerException.
     */
    val binding get() = _binding!!
    var viewModel: SimpleAppViewModel? = null
    lateinit var authData: ValidationData
    /**
     * Starts in the resend state, which matches an empty OTP bar and the resend label.
     */
    var otpState = OTP_STATE_RESEND
    var onResult: ((Boolean) -> Unit) = {}

    companion object {
        private const val OTP_STATE_RESEND = 2
        private const val OTP_STATE_SEND = 3
    }

    /**
     * The entered text is not kept here; only the button label and the state change.
     */
    override fun onOtpEntered(otpText: String) {
        binding.verifyButton.text = getString(R.string.submit)
        otpState = OTP_STATE_SEND
    }

    override fun onOtpCleared() {
        binding.verifyButton.text = getString(R.string.resend_otp)
        otpState = OTP_STATE_RESEND
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to a default ValidationData, so the lateinit property is always set before
        // any view code runs.
        authData = arguments?.getParcelable<ValidationData>("authData") ?: ValidationData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FamilyConsentOtpBottomFragmentBinding.inflate(inflater, container)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the host activity, so this sheet shares one SimpleAppViewModel instance with
        // the activity and its other fragments.
        viewModel = ViewModelProvider(requireActivity())[SimpleAppViewModel::class.java]
        // Any other or missing "OTP" value leaves the view without listeners or the OTP callback.
        when (arguments?.getString("OTP")) {
            "validateConsent" -> {

                binding.infoButton?.setImageResource(R.drawable.ic_family_members)
                binding.headerText?.text = getString(R.string.please_confirm_otp)
                binding.descriptionText?.text = getString(R.string.please_confirm_otp_to_proceed)
                binding.verifyButton?.setOnClickListener(OtpSubmitClickListener(this))
                binding.closeButton?.setOnClickListener(ClearOrCloseClickListener(this, 1))
                binding.otpBar?.setOtpCallBack(this)
            }
        }
    }

    override fun <T> submitResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> {
                // Disabled while a request runs so the same OTP cannot be submitted twice at once.
                binding.verifyButton?.isEnabled = false

            }

            is Result2.Success -> {
                // The CorporateOtpResponse branch is tested first, so if that type is also a
                // BaseResponse it still takes the path that reports success and dismisses.
                when (val response = result.responseData) {
                    is CorporateOtpResponse -> {
                        CommonUtils.showShortToast(
                            this,
                            message = response.message.orEmpty()
                        )

                        onResult.invoke(true)
                        dismiss()
                    }

                    is BaseResponse -> {
                        // A request code of 2007 shows the fixed email-sent message instead of the
                        // server's message.
                        if (result.requestCode == 2007) {
                            CommonUtils.showLongToast(
                                fragment = this, message = getString(
                                    R.string.otp_sent_to_email,
                                )
                            )
                        } else {
                            CommonUtils.showShortToast(
                                this,
                                message = response.message.orEmpty()
                            )
                        }

                    }
                }
                // This line re-enables the button after both success branches. A success that is
                // not a CorporateOtpResponse does not call onResult.
                binding.verifyButton?.isEnabled = true
            }

            is Result2.Error -> {
                binding.verifyButton?.isEnabled = true
                // The error body's message is preferred; result.msg is shown only when there is no
                // error body.
                result.errorBody?.let {
                    CommonUtils.showShortToast(this, it.message)
                } ?: CommonUtils.showShortToast(this, result.msg)
                // Every error reports false, so the caller hears about failures even though the
                // sheet stays open.
                onResult.invoke(false)
            }

            else -> Unit
        }

    }
}
