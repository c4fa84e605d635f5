/*
 * Runs the OTP login screen: onCreate builds the view binding by hand, reads the mobile number
 * from the intent, switches the UI into OTP-entry mode and requests an OTP at once. Every
 * view-model call is observed through a ViewModelObserverForwarder that routes results into
 * handleApiResult, which dispatches on Loading, Success and Error and updates the UI and paging
 * state. The field otpStep decides what the submit button does. countDownTimer is replaced on each
 * successful OTP send and cancelled on destroy. The OTP bar calls back into this activity to
 * verify once every digit is entered.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.liveData
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.databinding.OtpEntryBinding
import app.databinding.WelcomeBinding
import app.helpers.CommonUtils
import app.listeners2.ActionClickListener5
import app.listeners2.BoardingActivity
import app.listeners2.MobileNumberWatcher
import app.listeners2.OtpCountdownTimer
import app.listeners2.ViewClickDispatcher
import app.listeners2.ViewClickListener2
import app.listeners2.ViewModelObserverForwarder
import app.network.Result2
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.request.login.OTPRequest
import zalberen.com.zalberen.network.response.login.OTPResponse
import zalberen.com.zalberen.network.response.master.country.CountryItem
import zalberen.com.zalberen.network.response.master.country.CountryListResponse
import zalberen.com.zalberen.ui.custom.LplOTPBar
import order.util.NotifyEvents
import app.viewmodel.IntPairFetchLambda

// OTP Login Activity
class LoginActivity : BoardingActivity(), View.OnClickListener, LplOTPBar.OtpCallback {
    companion object {
        const val INITIAL_VALUE = 0
    }
    // Declaring the binding for activity_login.xml
    lateinit var binding: OtpEntryBinding

    /**
     * Country items build up across pages and are never cleared here, so each later page is
     * appended after the earlier ones.
     */
    val countries = ArrayList<CountryItem>()
    /**
     * onClick sends both step 1 and step 2 to requestOtp. showResendOtpState and onOtpCleared both
     * set the step back to 2.
     */
    var otpStep = 1 // 1 = send OTP, 2 = resend OTP, 3 = verify OTP
    /**
     * Set again on every Error result, and true only when the error body's status is 401.
     */
    var isUnauthorized = false
    /**
     * Kept so a running countdown can be cancelled before a new one starts and when the activity
     * is destroyed.
     */
    var countDownTimer: OtpCountdownTimer? =
        null

    /**
     * The base handling runs first. Result2 variants other than Loading, Success and Error fall
     * through to the else branch and are ignored.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        super.handleApiResult(result)
        when (result) {
            is Result2.Loading -> {
                showLoadingMessage(this)

            }

            is Result2.Success -> {
                val data = result.responseData
                when (data) {
                    is OTPResponse -> {
                        dismissProgressAfter(250L)
                        // Only status 200 restarts the countdown. Any other status just dismisses
                        // the progress indicator.
                        if (data.status == 200) {
                            CommonUtils.showLongToast(this, data.message.toString())
                            // Submit is disabled during the countdown. In this method it is turned
                            // back on only by the Error branch.
                            binding.submitButton.isEnabled = false
                            // The old timer is cancelled before it is replaced, so two countdowns
                            // never run together. 60000 ms is a 60-second window.
                            countDownTimer?.cancel()
                            countDownTimer = OtpCountdownTimer(this, 60000).apply { start() }
                            CommonUtils.showView(binding.titleText)
                            showResendOtpState()
                        }
                    }

                    is CountryListResponse -> {
                        val countryListResponse = data
                        val resultList = countryListResponse.data?.result
                        // A null or empty result list ends the paging chain.
                        if (!resultList.isNullOrEmpty()) {
                            countries.addAll(resultList)
                            // A full page of 20 means more may exist. If page 1 returns 20 items,
                            // cityPage becomes 2 and page 2 is fetched; a page that returns 7
                            // items stops there.
                            if (resultList.size >= 20) {
                                cityPage += 1
                                loginViewModel.also {
                                    // The next page is fetched on the IO dispatcher with page size
                                    // 20. Its result is forwarded back into this method, so paging
                                    // repeats until a short page arrives.
                                    liveData<Any?>(Dispatchers.IO) { IntPairFetchLambda(cityPage, 20)(this) }
                                        .observe(this, ViewModelObserverForwarder(this))
                                }
                            }
                        }
                        dismissProgressAfter(250L)
                    }

                }

            }

            is Result2.Error -> {
                dismissProgressAfter(250L)
                // The paging counters go back to 1 so the next fetch starts from the first page.
                cityPage = 1
                profilePage = 1
                statePage = 1
                isUnauthorized = result.errorBody?.status == 401
                // A null status passes both comparisons, so the button is enabled. A 400 or 401
                // disables it.
                result.errorBody?.status.let { status ->
                    binding.submitButton.isEnabled =
                        status != 400 && status != 401
                }

            }

            else -> Unit
        }

    }

    /**
     * Moves the screen into OTP entry: the country-code field and mobile input are hidden, the OTP
     * bar is shown, and the button reads "resend".
     */
    fun showResendOtpState() {
        CommonUtils.showView(binding.closeIcon)
        CommonUtils.hide(binding.firstDigitField)
        binding.otpInputLayout.visibility = View.GONE
        binding.otpBar.visibility = View.VISIBLE
        binding.submitButton.text = getString(R.string.resend_otp)
        // The label is formatted with the stored mobile number, so the mobile number must be set
        // before this runs.
        binding.timerText.text = getString(R.string.otp_label, loginViewModel.mobile)
        otpStep = 2
    }

    fun requestOtp() {
        // The mobile string is converted with toLong, which throws on non-numeric text. A null
        // mobile sends a null number.
        loginViewModel.verifyOtp(OTPRequest(loginViewModel.mobile?.toLong(), 1), 2003)
            .observe(this, ViewModelObserverForwarder(this))
    }

    fun verifyOtp() {
        // Does nothing until every OTP digit is filled. The OTP is then sent as the password with
        // the login type "byOTP".
        if (binding.otpBar.isOtpFilled()) {
            val otp = binding.otpBar.getOTP()
            loginViewModel.login(
                LoginRequest(
                    password = otp,
                    loginType = "byOTP",
                    phone = loginViewModel.mobile,
                )
            ).observe(this, ViewModelObserverForwarder(this))
        }
    }

    /**
     * The otp argument is ignored. verifyOtp reads the digits from the bar again.
     */
    override fun onOtpEntered(otp: String) {
        verifyOtp()
    }

    /**
     * Clearing the digits returns the button to its resend role.
     */
    override fun onOtpCleared() {
        otpStep = 2
        binding.submitButton.text = getString(R.string.resend_otp)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                // Entered digits are cleared before leaving the screen.
                binding.otpBar.clearOtp()
                onBackPressed()
            }

            R.id.edtLoginActivityMobile -> {
                binding.secondDigitField.isCursorVisible = true
            }

            R.id.btnVerifyMobNum -> {
                // The keyboard is hidden before the request goes out.
                hideSoftKeyboard()
                when (otpStep) {
                    1 -> requestOtp()
                    2 -> requestOtp()
                    3 -> verifyOtp()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating the activity_login.xml
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // missingId always holds the ID currently being looked up. When a lookup returns null, the
        // run block yields null and the exception below names that ID.
        var missingId = R.id.btnVerifyMobNum
        binding = run bind@{
            val submitButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnVerifyMobNum)
                ?: return@bind null
            missingId = R.id.edtCountryCode
            val firstDigitField = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtCountryCode)
                ?: return@bind null
            missingId = R.id.edtLoginActivityMobile
            val secondDigitField =
                ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtLoginActivityMobile)
                    ?: return@bind null
            missingId = R.id.inputContainer
            // This container only has to exist. It is not passed to the binding.
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.inputContainer) ?: return@bind null
            missingId = R.id.ivBack
            val closeIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                ?: return@bind null
            missingId = R.id.otpBarLayout
            val otpBar = ViewBindings.findChildViewById<LplOTPBar>(view, R.id.otpBarLayout)
                ?: return@bind null
            missingId = R.id.tilMobileNumber
            val otpInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilMobileNumber)
                ?: return@bind null
            missingId = R.id.tvOtpTimer
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvOtpTimer)
                ?: return@bind null
            missingId = R.id.tvPrivacyLabel
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrivacyLabel)
                ?: return@bind null
            missingId = R.id.tvVerificationLabel
            val timerText = ViewBindings.findChildViewById<TextView>(view, R.id.tvVerificationLabel)
                ?: return@bind null
            missingId = R.id.welcome_header
            val welcomeHeader = ViewBindings.findChildViewById<View>(view, R.id.welcome_header)
                ?: return@bind null
            // The header must be present and bindable, but the returned binding is not kept.
            WelcomeBinding.bind(welcomeHeader)
            OtpEntryBinding(
                view as ConstraintLayout, submitButton, firstDigitField, secondDigitField, closeIcon,
                otpBar, otpInputLayout, titleText, subtitleText, timerText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Setting the root view
        setContentView(binding.root)
        val privacyText = getString(R.string.privacy_policy_label)
        val spannable = SpannableString(privacyText)
        // The mobile number must be stored before showResendOtpState formats it and requestOtp
        // sends it.
        loginViewModel.mobile = intent.extras?.getString("mobileNo")
        showResendOtpState()
        requestOtp()
        // Colours the text from the character after the first newline to the end. For
        // "Read\nPolicy", indexOf gives 4, so colouring starts at 5. With no newline, indexOf
        // gives -1 and the whole text is coloured.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPeacockBlue)),
            privacyText.indexOf("\n") + 1, privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.subtitleText.text = spannable
        binding.closeIcon?.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.otpBar.setOtpCallBack(this)
        binding.secondDigitField.setOnClickListener(this)
        binding.secondDigitField.addTextChangedListener(MobileNumberWatcher(this))
        binding.firstDigitField.setOnClickListener(ViewClickDispatcher(this, 1))
        // Each string is paired with the listener that handles a tap on it.
        CommonUtils.setLinkSpans(
            binding.subtitleText, *arrayOf(
                getString(R.string.privacy_policy) to ViewClickListener2(this, 1), getString(R.string.terms_and_conditions) to ActionClickListener5(
                this, 1
            )
            )
        )
        // Sends a screen-view event that names this screen.
        NotifyEvents.sendNotify(JSONObject().apply { put("screen", "LoginActivity") })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is cancelled so it cannot fire after the activity is gone.
        countDownTimer?.cancel()
    }

}
