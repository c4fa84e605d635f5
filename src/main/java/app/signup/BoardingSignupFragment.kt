/*
 * Runs the final step of a sign-up form: it checks the email, builds a BoardingSignupRequest from
 * fields already held in the activity-shared NavigationViewModel, and sends it on the IO
 * dispatcher. Each request's LiveData is observed with a FragmentResultObserver bound to this
 * fragment, and showResult handles the Result2 states. A successful sign-up stores the login data
 * in SecurePreferences, then pages through state lists and then city lists 50 at a time, writing
 * them to PatientDatabase. When the city pages run out, proceedAfterLogin either fetches the cart
 * or opens the home screen. statePage and cityPage carry the paging position between these
 * callbacks.
 */
package app.signup

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.base.BaseFragment
import app.base.FragmentResultObserver
import app.databinding.RegistrationFormBinding
import app.helpers.CommonUtils
import app.helpers.InputCharacterFilter
import app.helpers.SecurePreferences
import base.BaseActivity
import app.listeners2.ButtonClickListener2
import app.listeners2.ClickDispatcher
import app.listeners2.ViewClickHandler as DialogClickHandler
import app.listeners2.ViewClickListener
import app.network.Result2
import app.upload.MultiClickListener
import app.viewmodel.BoardingSignupSuspend
import app.viewmodel.LoginViewModel
import app.viewmodel.NavigationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.network.request.boardingSignup.BoardingSignupRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.boardingSignup.BoardingSignUpResponse
import zalberen.com.zalberen.network.response.master.city.CityResponse
import zalberen.com.zalberen.network.response.master.state.StateResponse
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import retrofit2.Response

class BoardingSignupFragment : BaseFragment(), View.OnClickListener {

    /**
     * Obtained from the activity in onCreate, so it is shared with other fragments of the same
     * activity and holds the values typed on earlier screens.
     */
    lateinit var viewModel: NavigationViewModel
    private lateinit var loginViewModel: LoginViewModel
    var binding: RegistrationFormBinding? = null
    /** Code of the corporate picked in the search sheet. */
    var code: String? = null

    // Never assigned on this screen: showResult's 2007 branch fails for that reason.
    lateinit var mCorporateHandler: zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity.CorporateHandler
    /**
     * Page counters for the paged state and city downloads; both start at 1 and go back to 1 on
     * any error.
     */
    private var statePage = 1
    private var cityPage = 1

    /**
     * Cast on first access only, so the fragment must be attached to a BaseActivity host by the
     * time a result or click arrives, or the cast throws.
     */
    val baseActivity: BaseActivity by lazy {
        activity as BaseActivity
    }


    /**
     * Chooses a branch by Result2 state and then by the runtime type of the response data, so one
     * observer can serve the sign-up, config, state, city and cart requests.
     */
    override fun <T> showResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> baseActivity.showLoadingMessage()
            is Result2.Success -> when (val response = result.responseData) {
                is BaseResponse -> {
                    baseActivity.dismissProgressQuick()
                    when {
                        response.status == 200 -> when (result.requestCode) {
                            2007 -> {
                                CommonUtils.showLongToast(this, response.message ?: getString(R.string.otp_sent_message))
                                // The corporate handler is never assigned on this screen, so this path always fails.
                                throw UninitializedPropertyAccessException("lateinit property mCorporateHandler has not been initialized")
                            }
                        }
                    }
                }
                is BoardingSignUpResponse -> {
                    baseActivity.dismissProgressQuick()
                    // Only status 200 stores anything; other statuses just dismiss the progress
                    // indicator.
                    if (response.status == 200) {
                        // The referral code is cleared once sign-up succeeds.
                        SecurePreferences.getDefault().putString("referralCode", "")
                        if (response.status == 200) {
                            CommonUtils.showLongToast(this, response.message)
                            // timeText and dateText are the values sent as phoneNumber and
                            // phoneCode in onClick, so they are stored here as the mobile number
                            // and country code.
                            viewModel.timeText?.let {
                                SecurePreferences.getLogin().putString("mobNum", it)
                            }

                            val pushTitle = response.data?.data?.notificationTitle
                            val pushMsg = response.data?.data?.notificationMessage
                            // Push details are stored only when both title and message are
                            // non-empty; with one missing, showSignupPush is not set.
                            if (!pushTitle.isNullOrEmpty() && !pushMsg.isNullOrEmpty()) {
                                SecurePreferences.getLogin().putBoolean("showSignupPush", true)
                                SecurePreferences.getLogin().putString("pushTitle", pushTitle)
                                SecurePreferences.getLogin().putString("pushMsg", pushMsg)
                            }
                            // The token, refresh token and patient id are written even when null.
                            SecurePreferences.getLogin().putString("token", response.data?.data?.token)
                            SecurePreferences.getLogin().putString("refreshToken", response.data?.data?.refreshToken)
                            SecurePreferences.getLogin().putString("patientId", response.data?.data?.patientId)

                            var name = response.data?.data?.firstName
                            // With firstName null and lastName "Rao", the stored name is " Rao";
                            // with both null the buildString result is " null".
                            if (response.data?.data?.firstName == null) name = buildString {
                                append(' ')
                                append(response.data?.data?.lastName)
                            }
                            SecurePreferences.getLogin().putString("patientName", name)
                            SecurePreferences.getLogin().putString("countryCode", viewModel.dateText)

                            // Starts the download chain at the current statePage with a page size
                            // of 50.
                            loginViewModel.fetchPackages(statePage, 50).observe(this, FragmentResultObserver(this@BoardingSignupFragment))
                        }
                    }
                }
                is Response<*> -> {
                    var responseText = ""
                    val body = response.body()
                    if (body is ResponseBody) {
                        // The body is read on the observer's thread before the coroutine starts,
                        // and only when it is a ResponseBody; otherwise an empty string is passed
                        // to saveConfig.
                        responseText = body.string()
                    }
                    CoroutineScope(Dispatchers.IO).launch { saveConfig(responseText, this@BoardingSignupFragment) }

                }
                is StateResponse -> {
                    // The elvis binds tighter than the comparison, so a null data or result counts
                    // as size 0 and goes straight to the city download.
                    if (response.data?.result?.size ?: 0 > 0) {
                        response.data?.result?.let {
                            // Inserts run in a separate IO coroutine, and the next page request
                            // below does not wait for them to finish.
                            CoroutineScope(Dispatchers.IO).launch {
                                it.forEach { stateItem ->
                                    var stateEntity: StateEntity? = null
                                    // Items with a null stateId or stateName produce no entity and
                                    // are skipped.
                                    if (stateItem != null && stateItem.stateId != null) {
                                        stateEntity = stateItem.stateName?.let {
                                            StateEntity(stateItem.stateId.toInt(), it)
                                        }
                                    }

                                    val stateInserted = stateEntity?.let { entity -> PatientDatabase.getInstance(PatientApplication.getInstance()).stateDAO().insert(entity) }
                                    val s = "stateInserted :::::::: " + stateInserted
                                }
                            }
                        }
                        // A full page of 50 means more may follow: with 120 states, pages 1 and 2
                        // return 50 each and ask for pages 2 and 3, and page 3 returns 20, so the
                        // city download starts at cityPage.
                        if ((response.data?.result?.size ?: 0) >= 50) {
                            loginViewModel.fetchPackages(++statePage, 50).observe(this, FragmentResultObserver(this@BoardingSignupFragment))
                        } else {
                            loginViewModel.fetchTimeSlots(cityPage, 50).observe(this, FragmentResultObserver(this@BoardingSignupFragment))
                        }
                    } else {
                        loginViewModel.fetchTimeSlots(cityPage, 50).observe(this, FragmentResultObserver(this@BoardingSignupFragment))
                    }
                }
                is CityResponse -> {
                    val data = response.data?.result
                    if (data != null && data.isNotEmpty()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            for (cityItem in data) {

                                var city: CityEntity? = null
                                // A city is stored only when all five required fields are present;
                                // pinCodeEnabled and groupedCityConfigId default to 0, the alias
                                // to "", and dataAreaId to "live".
                                if (cityItem?.stateId != null && cityItem?.cityId != null && cityItem?.stateName != null && cityItem?.cityName != null && cityItem?.active != null) {
                                    city = CityEntity(cityItem?.stateId?.toInt()!!, cityItem?.cityId?.toInt()!!, cityItem?.stateName!!, cityItem?.cityName!!, cityItem?.active?.toInt()!!,
                                            cityItem.pinCodeEnabled?.toInt() ?: 0, cityItem?.cityNameAlias ?: "", cityItem?.dataAreaId ?: "live", cityItem?.groupedCityConfigId?.toInt() ?: 0)
                                }
                                val cityInserted = if (cityItem != null && city != null) PatientDatabase.getInstance(PatientApplication.getInstance()).cityDAO().insert(city) else null
                                val s = "cityInserted :::::::: " + cityInserted
                            }
                        }
                        // Same paging rule as states: a full page of 50 asks for the next city
                        // page, and a shorter or empty page ends the chain.
                        if (data.size >= 50) {
                            loginViewModel.fetchTimeSlots(++cityPage, 50).observe(this, FragmentResultObserver(this@BoardingSignupFragment))
                        } else proceedAfterLogin()
                    } else proceedAfterLogin()
                }
            }
            is Result2.Error -> {
                baseActivity.dismissProgressQuick()
                // Resetting both counters means a retry downloads states and cities from page 1
                // again.
                statePage = 1
                cityPage = 1
                result.errorBody?.let {
                    CommonUtils.showLongToast(this@BoardingSignupFragment, it.message)
                } ?: CommonUtils.showLongToast(this@BoardingSignupFragment, "Error Occurred !")
            }
            else -> {}
        }
    }

    /**
     * Showing the corporate section also attaches listeners with the integer arguments seen here.
     * Hiding only hides the three views, and any listeners already attached stay on their views.
     */
    private fun setCorporateSectionVisible(visible: Boolean) {
        if (visible) {
            binding!!.lytCompany?.let {
                CommonUtils.showView(it)
            }
            CommonUtils.showView(binding!!.icCloseCorporateUI)
            binding!!.cvPatientValidationLyt?.let {
                CommonUtils.showView(it)
            }
            binding!!.tvCorporateAttachment?.let {
                it.isSelected = true
            }
            binding!!.btnVerifyCorporate?.let {
                it.setOnClickListener(DialogClickHandler(this, 3))
            }
            binding!!.tilMailAddress?.let {
                it.setOnClickListener(ButtonClickListener2(this, 4))
            }
            binding!!.tvCorporateAttachment?.let {
                it.setOnClickListener(ClickDispatcher(this, 3))
            }
            binding!!.etCompany?.let {
                it.setOnClickListener(ViewClickListener(this, 3))
            }
            binding!!.btnVerifyLPLEmp?.let {
                it.setOnClickListener(MultiClickListener(this, 5))
            }
        } else {
            binding!!.lytCompany?.let {
                CommonUtils.hide(it)
            }
            CommonUtils.hide(binding!!.icCloseCorporateUI)
            binding!!.cvPatientValidationLyt?.let {
                CommonUtils.hide(it)
            }
        }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * The flag is read inverted: while isLoginFirstTime is missing or false, the cart is fetched;
     * once it is true, the home screen opens.
     */
    private fun proceedAfterLogin() {
        val isFirstLogin = !SecurePreferences.getLogin().getBoolean("isLoginFirstTime", false)
        if (isFirstLogin) {
            if (isFirstLogin) {
                loginViewModel.fetchCart().observe(this@BoardingSignupFragment, FragmentResultObserver(this@BoardingSignupFragment))
            }
        } else {
            baseActivity.dismissProgressQuick()
            // NEW_TASK with CLEAR_TOP starts the home screen, and both login flags are then set to
            // true, so a later call skips the cart fetch.
            launchActivity(HomeScreenActivity::class.java, flags = arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    requestCode = 12)
            SecurePreferences.getLogin().putBoolean("isLoginFirstTime", true)
            SecurePreferences.getLogin().putBoolean("isUserLoggedIn", true)

        }
    }

    /**
     * Every branch uses binding!!, so a click handled after onDestroyView would throw.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                val yourEmail = binding!!.etMailId.text.toString().trim()
                var inputValid = true
                // An empty email and a malformed one each show their own toast, and either stops
                // the request.
                if (yourEmail.isEmpty()) {
                    CommonUtils.showShortToast(this, getString(R.string.label_enter_email))
                    inputValid = false
                } else if (yourEmail.isNotEmpty() && !CommonUtils.isValidEmail(yourEmail)) {
                    CommonUtils.showShortToast(this, getString(R.string.please_enter_valid_email))
                    inputValid = false
                }
                if (inputValid) {
                    // The email is kept in the shared view model before the request is built from
                    // that model's fields.
                    viewModel.patientName = yourEmail
                    val request = BoardingSignupRequest()
                    // The request fields are copied from NavigationViewModel fields filled on
                    // earlier screens; each name is paired exactly as written here.
                    request.phoneCode = viewModel.dateText
                    request.phoneNumber = viewModel.timeText
                    request.gender = viewModel.tabIndex
                    request.dob = viewModel.cityName
                    request.name = viewModel.fromScreen
                    request.salutation = viewModel.labName
                    request.email = if (viewModel.patientName.isNotEmpty()) viewModel.patientName else null
                    request.identityId = viewModel.remarks
                    request.referralCode = viewModel.title
                    // BoardingSignupSuspend runs inside the liveData block on Dispatchers.IO, and
                    // observation is tied to this fragment as the lifecycle owner.
                    liveData<Result2<*>>(Dispatchers.IO) { BoardingSignupSuspend(request) }
                            .observe(this, FragmentResultObserver(this@BoardingSignupFragment))
                }
            }
            R.id.btnYes -> {
                // Yes shows the corporate section, while No shows the corporate email field and
                // the submit button.
                binding!!.tvCorporateEmail.visibility = View.GONE
                setCorporateSectionVisible(visible = true)
            }
            R.id.btnNo -> {
                binding!!.tvCorporateEmail.visibility = View.GONE
                binding!!.tilCorporateEmail.visibility = View.VISIBLE
                binding!!.btnSubmit.visibility = View.VISIBLE
            }
            // Closing resets the corporate inputs and the verify button's text and enabled state,
            // hides submit, and shows tvCorporateEmail again.
            R.id.icCloseCorporateUI -> {
                setCorporateSectionVisible(false)
                binding!!.etCompany.setText("")
                binding!!.edtCorporateEmail.setText("")
                binding!!.btnVerifyCorporate.isEnabled = true
                binding!!.btnVerifyCorporate.text = getString(R.string.verify_label)
                binding!!.btnSubmit.visibility = View.GONE
                binding!!.tvCorporateEmail.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models must be set here before any click or result is handled, because the
        // lateinit fields are read there.
        viewModel = ViewModelProvider(requireActivity()).get(NavigationViewModel::class.java)
        loginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding stays nullable and is cleared in onDestroyView, so the fragment does not
        // keep its views after they are destroyed.
        binding = RegistrationFormBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnYes.setOnClickListener(this)
        binding!!.btnNo.setOnClickListener(this)
        binding!!.icCloseCorporateUI.setOnClickListener(this)
        binding!!.btnSubmit.setOnClickListener(this)
        // The starting layout shows the corporate email field and the submit button and hides
        // tvCorporateEmail, the same state the No button produces.
        binding!!.tvCorporateEmail.visibility = View.GONE
        binding!!.tilCorporateEmail.visibility = View.VISIBLE
        binding!!.btnSubmit.visibility = View.VISIBLE
        // Every typed character in the employee-id field passes through InputCharacterFilter.
        binding!!.edtNewPickUpLplEmployeeId.filters = arrayOf<InputFilter>(InputCharacterFilter())
    }
}
