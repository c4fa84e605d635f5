package zalberen.com.zalberen.ui.activities

import order.util.NotifyEvents
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.liveData
import base.BaseActivity
import com.bumptech.glide.Glide
import databinding.ActivityLoginWithPasswordBinding
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.request.login.OTPRequest
import zalberen.com.zalberen.network.request.otp.verify.VerifyOTPRequest
import zalberen.com.zalberen.network.request.password.ChangePasswordRequest
import zalberen.com.zalberen.network.request.password.PasswordUpdateRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.login.OTPResponse
import zalberen.com.zalberen.network.response.otp.OtpVerifyResponse
import zalberen.com.zalberen.ui.custom.LplOTPBar
import app.api.ApiRepository2
import app.network.Result2 as ApiResult
import utils.Constants
import app.helpers.SecurePreferences as PreferenceHelper
import app.helpers.PatientUtils
import app.helpers.hide
import app.helpers.hideKeyboard
import app.helpers.setLinkSpans
import app.helpers.showLongToast
import app.helpers.showView

/**
 * Handles user login with mobile number and password.
 * Also supports OTP-based verification for password reset and change password flows.
 */
class LoginWithPassword : BaseActivity(), LplOTPBar.OtpCallback {

    // View binding for login screen layout
    lateinit var binding: ActivityLoginWithPasswordBinding

    // Tracks current step in OTP verification process
    var otpStep = 1

    // Identity id returned after OTP verification
    var identityId: String? = null

    // Flag to differentiate between change password and normal password reset flow
    private var isChangePasswordFlow = false

    // Launcher for activity results
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) finish()
        }

    /**
     * Handles observable API responses for OTP generation, verification,
     * and password change/reset operations.
     */
    override fun <T> handleApiResult(result: ApiResult<T>) {
        super.handleApiResult(result)
        when (result) {
            is ApiResult.Loading -> showLoadingMessage(this)
            is ApiResult.Success<T> -> when (result.responseData) {
                is OTPResponse -> {
                    dismissProgressAfter(250)
                    // Only status 200 advances the flow. Any other status just dismisses the
                    // loader and leaves the step unchanged.
                    when ((result.responseData as OTPResponse).status) {
                        200 -> {
                            showLongToast((result.responseData as OTPResponse).message.toString())
                            // Step 2 makes the next button tap resend the OTP rather than send it
                            // for the first time.
                            otpStep = 2
                            binding.lytVerifyOtp.btnVerifyNumber.isEnabled = true
                            binding.lytVerifyOtp.btnVerifyNumber.isSelected = true
                            binding.lytVerifyOtp.otpBarLayout.showView()
                            binding.lytVerifyOtp.otpBarLayout.clearOtp()
                            binding.lytVerifyOtp.tilVerifyMobileNumber.hide()
                            binding.lytVerifyOtp.tvMsgLabel.text = getString(
                                R.string.otp_label,
                                binding.lytVerifyOtp.edtVerifyMobileNumber.text.toString()
                            )
                        }
                    }
                }

                is OtpVerifyResponse -> {
                    dismissProgressAfter(250)
                    when ((result.responseData as OtpVerifyResponse).status) {
                        200 -> {
                            showLongToast((result.responseData as OtpVerifyResponse).message.toString())
                            // This must be set before showOtpVerifyStep(), which keeps the mobile
                            // number only when the flag is true.
                            isChangePasswordFlow = true
                            showOtpVerifyStep()
                            binding.lytChangePassword.root.showView()
                            binding.lytVerifyOtp.root.hide()
                            binding.lytChangePassword.edtNewPassword.text?.clear()
                            binding.lytChangePassword.edtConfirmPassword.text?.clear()
                            // Each successful verification adds another pair of watchers. Every
                            // one runs the same update, so extra ones only repeat the work.
                            attachPasswordWatchers()
                            binding.lytChangePassword.tvConfirmPassword.setOnClickListener {
                                changePassword()
                            }
                            // Stays null when the response carries no data.
                            identityId = (result.responseData as OtpVerifyResponse).data?.identityId
                        }
                    }
                }

                is BaseResponse -> {
                    dismissProgressAfter(250)
                    when ((result.responseData as BaseResponse).status) {
                        200 -> {
                            showLongToast((result.responseData as BaseResponse).message ?: "")
                            // Only request codes 2022 and 2020 move the screen. A 200 for any
                            // other BaseResponse only shows its message.
                            when (result.requestCode) {
                                2022 -> resetToLoginAfterSuccess()
                                2020 -> {
                                    // When opened from the change-password entry, the session is
                                    // cleared before returning to login. Otherwise the login view
                                    // is simply shown again.
                                    val fromScreen = intent.extras?.getString("fromScreen")
                                    if (fromScreen == "changePassword") {
                                        resetToLoginAfterSuccess()
                                    } else {
                                        showLoginWithPasswordView()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is ApiResult.Error -> {
                dismissProgressAfter(250)
                apiState = 1
                loadState = 1
                viewState = 1
            }

            is ApiResult.Loaded -> dismissProgressAfter(250)
        }
    }

    /**
     * Updates password validation indicators and enables save button if all rules are met.
     */
    private fun updatePasswordPolicy(password: LoginWithPassword) {

        // The policy rules read the field that holds the new password. In the OTP reset flow that
        // is the first field. In the direct change-password form the first field holds the current
        // password (see the swapped hints in onCreate), so the second field is checked.
        val confirmText: String = if (isChangePasswordFlow) {
            binding.lytChangePassword.edtNewPassword.text.toString()
        } else {
            binding.lytChangePassword.edtConfirmPassword.text.toString()
        }

        // Check minimum length
        val minLength = if (isChangePasswordFlow) 8 else 6
        // The first field needs 8 characters in the OTP reset flow but only 6 when it holds the
        // current password.
        val newLength = binding.lytChangePassword.edtNewPassword.text.toString().length >= minLength

        // Check that the confirm password has at least 8 characters
        val confirmLength = binding.lytChangePassword.edtConfirmPassword.text.toString().length >= 8

        // Check if there is an uppercase letter: [A-Z]
        val hasUppercase = Pattern.compile("[A-Z]").matcher(confirmText).find()

        // Check if there is a lowercase letter: [a-z]
        val hasLowercase = Pattern.compile("[a-z]").matcher(confirmText).find()

        // Check if there is a digit: [0-9]
        val hasDigit = Pattern.compile("[0-9]").matcher(confirmText).find()

        // Check if there is a special character
        val hasSpecialChar =
            Pattern.compile("[!@#&()\u2013\\[{}\\]:;',?/*~$^+=<>]").matcher(confirmText).find()
        // Check for at least 8 characters
        val hasMinLength = confirmText.length >= 8

        // Set drawables for the policies
        binding.lytChangePassword.tvPasswordPolicy1.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (hasDigit) ContextCompat.getDrawable(
                password,
                R.drawable.ic_green_tick_small
            ) else ContextCompat.getDrawable(password, R.drawable.dot_grey), null, null, null
        )
        binding.lytChangePassword.tvPasswordPolicy2.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (hasLowercase) ContextCompat.getDrawable(
                password, R.drawable.ic_green_tick_small
            ) else ContextCompat.getDrawable(password, R.drawable.dot_grey), null, null, null
        )
        binding.lytChangePassword.tvPasswordPolicy3.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (hasUppercase) ContextCompat.getDrawable(
                password, R.drawable.ic_green_tick_small
            ) else ContextCompat.getDrawable(password, R.drawable.dot_grey), null, null, null
        )
        binding.lytChangePassword.tvPasswordPolicy4.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (hasSpecialChar) ContextCompat.getDrawable(
                password, R.drawable.ic_green_tick_small
            ) else ContextCompat.getDrawable(password, R.drawable.dot_grey), null, null, null
        )
        binding.lytChangePassword.tvPasswordPolicy5.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (hasMinLength) ContextCompat.getDrawable(
                password, R.drawable.ic_green_tick_small
            ) else ContextCompat.getDrawable(password, R.drawable.dot_grey), null, null, null
        )
        // The button is enabled only when both length checks pass along with the four
        // character-class rules. hasMinLength only drives the fifth indicator; the 8-character
        // rule on the second field comes from confirmLength.
        if (newLength && confirmLength && hasUppercase && hasLowercase && hasDigit && hasSpecialChar) {
            binding.lytChangePassword.tvConfirmPassword.isEnabled = true
            binding.lytChangePassword.tvConfirmPassword.isSelected = true
        } else {
            binding.lytChangePassword.tvConfirmPassword.isEnabled = false
            binding.lytChangePassword.tvConfirmPassword.isSelected = false
        }
    }

    /**
     * Enables or disables the OTP login and login buttons based on valid phone number and password input.
     */
    fun updateLoginButtonState(password: LoginWithPassword) {
        // The phone must be exactly 10 characters and the password at least 6. OTP login depends
        // on the phone number alone.
        val isPhoneNumberValid = binding.lytLoginWithPassword.edtLoginActivityMobile.text.toString().length == 10
        val isPasswordValid = binding.lytLoginWithPassword.edtLoginActivityPassword.text.toString().length >= 6
        binding.lytLoginWithPassword.tvLoginActivityOTPLogin.isEnabled = isPhoneNumberValid
        binding.lytLoginWithPassword.tvLoginActivityOTPLogin.isSelected = isPhoneNumberValid

        binding.lytLoginWithPassword.tvLoginActivityLogin.isEnabled = isPhoneNumberValid && isPasswordValid
        binding.lytLoginWithPassword.tvLoginActivityLogin.isSelected = isPhoneNumberValid && isPasswordValid
    }

    /**
     * Adds real-time listeners to new and confirm password fields
     * to dynamically validate input according to password policy rules.
     */
    private fun attachPasswordWatchers() {
        binding.lytChangePassword.edtNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updatePasswordPolicy(this@LoginWithPassword)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.lytChangePassword.edtConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updatePasswordPolicy(this@LoginWithPassword)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginWithPasswordBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_login_with_password, null, false
            )
        )
        setContentView(binding.root)
        Glide.with(this).load(2131232153).into(binding.ivBackground)
        Glide.with(this).load(2131232151).into(binding.ivBackgroundBottom)
        val fromScreen = intent.extras?.getString("fromScreen")
        if (fromScreen == "changePassword") {
            // This is null when there are no extras and false when the key is absent. Only an
            // explicit true opens the direct change-password form; anything else goes through OTP
            // verification.
            val changePasswordAllowed = intent.extras?.getBoolean("changePasswordAllowed")
            if (changePasswordAllowed == true) {
                binding.lytChangePassword.root.showView()
                binding.lytLoginWithPassword.root.hide()
                binding.ivBack.showView()
                binding.ivBack.setOnClickListener { finish() }
                // The login form shown once the password is changed opens this OTP step from
                // forgot password.
                setupVerifyOtpViews()
                attachPasswordWatchers()
                // In this form the first field is the current password and the second is the new
                // one.
                binding.lytChangePassword.tilNewPassword.hint = getString(R.string.current_password)
                binding.lytChangePassword.tilConfirmPassword.hint = getString(R.string.new_password)
                binding.lytChangePassword.tvConfirmPassword.setOnClickListener {
                    changePassword()
                }
                val confirmButton = binding.lytChangePassword.tvConfirmPassword
                val decorView = window.decorView
                // This runs on every layout pass. A visible-frame bottom above the decor height
                // means the keyboard covers the lower part. For example, a bottom of 1500 against
                // a height of 2400 scrolls the confirm button into view.
                decorView.viewTreeObserver.addOnGlobalLayoutListener {
                    // Keep the action button in view while the keyboard is open
                    val visibleFrame = Rect()
                    decorView.getWindowVisibleDisplayFrame(visibleFrame)
                    if (visibleFrame.bottom < decorView.height) {
                        binding.root.smoothScrollTo(0, confirmButton.bottom)
                    }
                }
            } else {
                // Set before the calls below so that setupVerifyOtpViews() prefills the saved
                // mobile number and locks the field. clearMobileInput() runs first because it
                // disables the button, and setupVerifyOtpViews() then re-enables it.
                isChangePasswordFlow = true
                binding.ivBack.showView()
                binding.ivBack.setOnClickListener { showLoginWithPasswordView() }
                binding.lytVerifyOtp.root.showView()
                binding.lytLoginWithPassword.root.hide()
                clearMobileInput()
                setupVerifyOtpViews()
            }
            wireLoginForm()
        } else {
            val privacyPolicy = getString(R.string.privacy_policy_label)
            val spannableString = SpannableString(privacyPolicy)
            // indexOf returns -1 when there is no newline, so the start becomes 0 and the whole
            // label is coloured.
            val startIndex =
                privacyPolicy.indexOf("\n") + 1 // +1 to start after the newline character
            val endIndex = privacyPolicy.length
            val color = ContextCompat.getColor(this, R.color.colorPeacockBlue)
            spannableString.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvPrivacyLabel.showView()
            binding.tvPrivacyLabel.text = spannableString

            // Login screen visible section
            binding.tvPrivacyLabel.setLinkSpans(
                Pair(
                    getString(R.string.privacy_policy), View.OnClickListener {
                        openCustomTab(Constants.privacyPolicyLink)
                    }
                ),

                Pair(
                    getString(R.string.terms_and_conditions), View.OnClickListener {
                        openCustomTab(Constants.termsAndConditionLink)
                    }
                )
            )
            wireLoginForm()
            binding.ivBack.setOnClickListener {
                if (binding.lytVerifyOtp.root.visibility == View.VISIBLE) {
                    binding.lytVerifyOtp.root.hide()
                }
                if (binding.lytChangePassword.root.visibility == View.VISIBLE) {
                    binding.lytChangePassword.root.hide()
                }
                binding.lytLoginWithPassword.edtLoginActivityMobile.text?.clear()
                binding.lytLoginWithPassword.edtLoginActivityPassword.text?.clear()
                binding.lytLoginWithPassword.root.showView()
            }

            val otpLoginButton = binding.lytLoginWithPassword.tvLoginActivityOTPLogin
            val decorView = window.decorView
            // Same keyboard check as the change-password form, keeping the OTP login button
            // visible.
            decorView.viewTreeObserver.addOnGlobalLayoutListener {
                // Keep the action button in view while the keyboard is open
                val visibleFrame = Rect()
                decorView.getWindowVisibleDisplayFrame(visibleFrame)
                if (visibleFrame.bottom < decorView.height) {
                    binding.root.smoothScrollTo(0, otpLoginButton.bottom)
                }
            }
            binding.lytLoginWithPassword.tvSkipLogin.showView()
            binding.lytLoginWithPassword.tvSkipLogin.setOnClickListener {
                finish()
            }
            // At creation the login mobile field is still empty, so the OTP number field starts
            // empty.
            setupVerifyOtpViews()
            binding.lytLoginWithPassword.tvVersion.text = getString(R.string.app_version, "9.7.0")
        }

        val eventProperties = JSONObject().apply {
            put("screen", "LoginWithPassword")
        }
        NotifyEvents.sendNotify(eventProperties)
    }

    /**
     * Sets up OTP screen views and listeners to handle OTP entry, validation, and resend logic.
     */
    fun setupVerifyOtpViews() {
        // bind the callback of otp view.
        binding.lytVerifyOtp.otpBarLayout.setOtpCallBack(this)
        if (isChangePasswordFlow) {
            // fetch registered mobile number from preferences
            binding.lytVerifyOtp.edtVerifyMobileNumber.setText(PreferenceHelper.getInstance().getString("mobNum"))
            binding.lytVerifyOtp.edtVerifyMobileNumber.isEnabled = false
            binding.lytVerifyOtp.btnVerifyNumber.isSelected = true
            binding.lytVerifyOtp.btnVerifyNumber.isEnabled = true
        } else {
            // populate mobile number from previous section
            binding.lytVerifyOtp.edtVerifyMobileNumber.setText(
                binding.lytLoginWithPassword.edtLoginActivityMobile.text.toString().trim()
            )
        }
        // Sending an OTP is allowed only at exactly 10 characters. Both 9 and 11 disable the
        // button.
        binding.lytVerifyOtp.edtVerifyMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isPhoneNumberValid = s?.length == 10
                binding.lytVerifyOtp.btnVerifyNumber.isSelected = isPhoneNumberValid
                binding.lytVerifyOtp.btnVerifyNumber.isEnabled = isPhoneNumberValid
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.lytVerifyOtp.btnVerifyNumber.setOnClickListener {
            // Step 1 sends the OTP. Step 2 resends it and disables the button until a 200 response
            // re-enables it. Step 3 verifies the entered code. Any other value does nothing.
            when (otpStep) {
                1 -> {
                    binding.lytVerifyOtp.edtVerifyMobileNumber.text.toString().generateOtp(this, isChangePasswordFlow)
                }
                2 -> {
                    binding.lytVerifyOtp.btnVerifyNumber.isEnabled = false
                    binding.lytVerifyOtp.btnVerifyNumber.isSelected = false
                    binding.lytVerifyOtp.edtVerifyMobileNumber.text
                        .toString()
                        .generateOtp(this, isChangePasswordFlow)
                }
                3 -> {
                    verifyOtp()
                }
            }
        }
    }

    /**
     * Resets the UI to the login screen after a successful password change or reset.
     */
    private fun resetToLoginAfterSuccess() {
        // The session is cleared before the login form is shown, so the next login starts fresh.
        clearSession()
        showLoginWithPasswordView()
    }

    /**
     * Returns the OTP section to the mobile number step and clears mobile input if needed.
     */
    fun showOtpVerifyStep() {
        otpStep = 1
        binding.lytVerifyOtp.otpBarLayout.hide()
        binding.lytVerifyOtp.tilVerifyMobileNumber.showView()
        binding.lytVerifyOtp.tvMsgLabel.text =
            getString(R.string.please_enter_your_registered_mobile_number_for_verification_purpose)
        binding.lytVerifyOtp.otpBarLayout.clearOtp()
        // In the change-password flow the number comes from preferences and the field is locked,
        // so it is kept.
        if (!isChangePasswordFlow) clearMobileInput()
    }

    /**
     * Clears phone number input and resets OTP button state.
     */
    fun clearMobileInput() {
        // Clearing the text does not disable the button through the watcher when the watcher is
        // not yet attached, so the button is reset explicitly.
        binding.lytVerifyOtp.edtVerifyMobileNumber.text?.clear()
        binding.lytVerifyOtp.btnVerifyNumber.isSelected = false
        binding.lytVerifyOtp.btnVerifyNumber.isEnabled = false
        binding.lytVerifyOtp.btnVerifyNumber.text = getString(R.string.verify_label)
    }

    /**
     * Wires the password login form: its two fields, login, OTP login and forgot password. The change-password
     * entry wires it too, as it shows this form once the password is changed.
     */
    private fun wireLoginForm() {
        // Leaves this screen for OTP login by finishing it.
        binding.lytLoginWithPassword.tvLoginActivityOTPLogin.setOnClickListener {
            finish()
        }
        binding.lytLoginWithPassword.edtLoginActivityMobile.addTextChangedListener {
            updateLoginButtonState(this)
        }

        // Update state when password changes
        binding.lytLoginWithPassword.edtLoginActivityPassword.addTextChangedListener {
            updateLoginButtonState(this)
        }

        binding.lytLoginWithPassword.tvLoginActivityLogin.setOnClickListener {
            performManualLogin()
        }

        binding.lytLoginWithPassword.tvLoginActivityForgotPassword.setOnClickListener {
            // Reuse OTP verification section to handle forgot password flow
            binding.lytLoginWithPassword.root.hide()
            binding.lytVerifyOtp.root.showView()
            binding.ivBack.showView()
            // An empty login field leaves the OTP number field as it is.
            if (binding.lytLoginWithPassword.edtLoginActivityMobile.text.toString().isNotEmpty()) {
                binding.lytVerifyOtp.edtVerifyMobileNumber.setText(
                    binding.lytLoginWithPassword.edtLoginActivityMobile.text.toString().trim()
                )
            }
        }
    }

    /**
     * Shows the main password login view and clears input fields.
     */
    private fun showLoginWithPasswordView() {
        binding.ivBack.hide()
        binding.lytChangePassword.root.hide()
        binding.lytVerifyOtp.root.hide()
        binding.lytLoginWithPassword.edtLoginActivityMobile.text?.clear()
        binding.lytLoginWithPassword.edtLoginActivityPassword.text?.clear()
        binding.lytLoginWithPassword.root.showView()
    }

    // Set to 1 when a request of this screen fails.
    private var apiState = 0
    private var loadState = 0
    private var viewState = 0

    /**
     * Logs in with the typed mobile number and password (POST api/auth/patient/login). A status 200
     * stores the session like the OTP login does and opens the home screen; any other reply shows
     * its message, and a failed call goes through handleApiResult.
     */
    private fun performManualLogin() {
        val request = LoginRequest(
            password = binding.lytLoginWithPassword.edtLoginActivityPassword.text.toString(),
            loginType = "byMobileNumber",
            phone = binding.lytLoginWithPassword.edtLoginActivityMobile.text.toString().trim()
        )
        showProgress()
        liveData(Dispatchers.IO) { emit(ApiRepository2.login(request, 2019)) }.observe(this) { result ->
            val response = (result as? ApiResult.Success)?.responseData
            if (response == null) {
                handleApiResult(result)
            } else if (response.status == 200) {
                dismissProgressAfter(250)
                val login = PreferenceHelper.getLogin()
                response.data?.apply {
                    login.putString("mobNum", patientNumber ?: request.phone.orEmpty())
                    login.putString("token", token.orEmpty())
                    login.putString("refreshToken", refreshToken.orEmpty())
                    login.putString("patientId", patientId.orEmpty())
                    login.putString("email", email.orEmpty())
                    login.putString("patientName", PatientUtils.joinNames(firstName, middleName, lastName))
                }
                login.putBoolean("isUserGuestLoggedIn", false)
                login.putBoolean("isUserLoggedIn", true)
                openHomeScreen()
            } else {
                dismissProgressAfter(250)
                showLongToast(response.message ?: "")
            }
        }
    }

    /** Ends the local session after a password change, so the user logs in again. */
    private fun clearSession() = logout()

    /**
     * Saves the new password: after an OTP check (identityId set) it resets the password
     * (request 2022), otherwise it changes it from the current one typed in the first field
     * (request 2020). The reply arrives in handleApiResult.
     */
    fun changePassword() {
        val phone = PreferenceHelper.getInstance().getString("mobNum")
            ?: binding.lytVerifyOtp.edtVerifyMobileNumber.text.toString().trim()
        val first = binding.lytChangePassword.edtNewPassword.text.toString()
        val second = binding.lytChangePassword.edtConfirmPassword.text.toString()
        showProgress()
        val id = identityId
        liveData(Dispatchers.IO) {
            emit(
                if (id != null) ApiRepository2.resetPassword(2022, PasswordUpdateRequest(first, phone, id))
                else ApiRepository2.changePassword(2020, ChangePasswordRequest(phone, first, second))
            )
        }.observe(this) { handleApiResult(it) }
    }

    /**
     * Sends a password OTP (type 2) to this mobile number; the reply arrives in handleApiResult as
     * an OTPResponse. The change-password flow and the forgotten-password flow use their own
     * request codes.
     */
    private fun String.generateOtp(activity: LoginWithPassword, isChangePasswordFlow: Boolean) {
        val request = OTPRequest(phone = trim().toLongOrNull(), otpType = 2)
        activity.showProgress()
        liveData(Dispatchers.IO) {
            emit(ApiRepository2.getOtp(request, if (isChangePasswordFlow) 2021 else 2019))
        }.observe(activity) { activity.handleApiResult(it) }
    }

    /**
     * Verifies the entered OTP once it is complete.
     */
    private fun verifyOtp() {
        // An incomplete OTP sends no request and shows no message.
        if (binding.lytVerifyOtp.otpBarLayout.isOtpFilled()) {
            val mobileNo = (binding.lytVerifyOtp.edtVerifyMobileNumber.text.toString().trim())
            // toInt() drops leading zeros, so "0123" is sent as 123. Non-digit input, or a value
            // above Int.MAX_VALUE, throws NumberFormatException.
            val verifyOTPRequest = VerifyOTPRequest(mobileNo, binding.lytVerifyOtp.otpBarLayout.getOTP().toInt())
            showProgress()

            // Checks the validity of OTP; the response is handled in handleApiResult
            liveData(Dispatchers.IO) {
                emit(ApiRepository2.verifyOtp(2008, verifyOTPRequest))
            }.observe(this) { handleApiResult(it) }
        }
    }

    /**
     * Called when OTP is entered fully.
     * Enables OTP submission button and triggers OTP verification process.
     *
     * @param otp The entered OTP string.
     */
    override fun onOtpEntered(otp: String) {
        // The label changes to submit so that a later tap at step 3 retries verification.
        binding.lytVerifyOtp.btnVerifyNumber.setText(getString(R.string.submit))
        binding.lytVerifyOtp.btnVerifyNumber.isEnabled = true
        binding.lytVerifyOtp.btnVerifyNumber.isSelected = true
        hideKeyboard()
        // Step 3 must be set before verifyOtp() so that later button taps verify instead of
        // resending.
        otpStep = 3
        verifyOtp()
    }

    /**
     * Called when OTP entry is cleared.
     * Allows user to resend OTP.
     */
    override fun onOtpCleared() {
        // Clearing the OTP returns to step 2, so the button resends.
        otpStep = 2
        binding.lytVerifyOtp.btnVerifyNumber.isEnabled = true
        binding.lytVerifyOtp.btnVerifyNumber.isSelected = true
        binding.lytVerifyOtp.btnVerifyNumber.setText(getString(R.string.resend_otp))
    }
}
