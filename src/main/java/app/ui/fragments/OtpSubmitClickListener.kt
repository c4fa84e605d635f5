/*
 * Handles the submit button of `OtpVerificationFragment`, branching on the fragment's current OTP
 * state. In state 1 it requests an email-domain validation for the stored email. In state 2 it
 * requires a fully filled OTP bar and sends the OTP with either the phone number or the email,
 * depending on `authType`. Each request runs in a `liveData` block on `Dispatchers.IO`. Its output
 * is observed by a `FragmentDialogObserver` tied to the fragment's view lifecycle.
 */
package app.ui.fragments

import android.view.View
import androidx.lifecycle.liveData
import app.base.FragmentDialogObserver
import app.helpers.CommonUtils
import app.network.Result2
import app.viewmodel.CorporateOtpValidator
import app.viewmodel.CorporateValidationTask
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.otp.corporate.CorporateAttributes
import zalberen.com.zalberen.network.request.otp.corporate.CorporateValidationRequest
import zalberen.com.zalberen.network.request.otp.corporate.validation.CorporateOtpValidation
import zalberen.com.zalberen.network.request.otp.corporate.validation.ValidateAttributes

class OtpSubmitClickListener(private val fragment: OtpVerificationFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val frag = fragment
        // Only states 1 and 2 do anything; every other state makes the click a no-op.
        when (ViewStateMapper.ordinal(frag.otpState)) {
            1 -> {
                // the view model must be initialised before validating
                frag.viewModel
                val email = frag.authData.email
                // Each click builds a new LiveData and observer, so repeated clicks issue repeated
                // requests. The block starts only once the view lifecycle has an active observer.
                liveData<Any?>(context = Dispatchers.IO) { CorporateOtpValidator(CorporateOtpValidation(ValidateAttributes(email = email, authType = "email_domain", authValue = "")))(this) }.observe(frag.viewLifecycleOwner, FragmentDialogObserver(frag));
            }
            2 -> {
                val otpBar = frag.binding!!.otpBar
                if (otpBar != null && otpBar.isOtpFilled()) {
                    frag.authData.run {
                        // Compared case-insensitively, so "Phone" also sends `phoneNumber`. Every
                        // other auth type falls through to the email request.
                        if (authType.equals("phone", true)) {
                            frag.viewModel
                            // `getOTP()` is called inside the block on the IO dispatcher, when the
                            // block runs, not at the moment of the click.
                            liveData<Result2<*>>(context = Dispatchers.IO) { CorporateValidationTask(CorporateValidationRequest(
                                    CorporateAttributes(
                                            authValue = frag.binding!!.otpBar?.getOTP(),
                                            authType = authType,
                                            phoneNumber = phoneNumber
                                    )))(this) }.observe(frag.viewLifecycleOwner, FragmentDialogObserver(frag))
                        } else {
                            // Email auth type
                            frag.viewModel
                            liveData<Result2<*>>(context = Dispatchers.IO) { CorporateValidationTask(CorporateValidationRequest(
                                    CorporateAttributes(
                                            authValue = frag.binding!!.otpBar?.getOTP(),
                                            authType = authType,
                                            email = email
                                    )))(this) }.observe(frag.viewLifecycleOwner, FragmentDialogObserver(frag))
                        }
                    }
                } else {
                    // An incomplete or missing OTP bar only shows a toast, and no request is sent.
                    CommonUtils.showShortToast(fragment, frag.getString(R.string.enter_valid_otp))
                }
            }
        }
    }
}
