/*
 * Base screen for the boarding and login flow: it checks mobile numbers, creates the
 * LoginViewModel, and handles every API result in handleApiResult by branching on the type of the
 * response data. A login response either sends an employee with isLplEmployee set to a profile
 * dialog or to boarding signup, returns signup extras to the caller for an unregistered number, or
 * saves the session in SecurePreferences and starts a chain of requests. Each request is observed
 * through a ViewModelObserverForwarder built on this activity, and the branch for each later
 * response type starts the next request. The paging counters advance whenever a batch of 100 or
 * more rows arrives. onCreate must run before any method that touches loginViewModel.
 */
package app.listeners2

import base.BaseActivity
import ai.haptik.android.wrapper.sdk.HaptikSDK
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.helpers.CommonUtils
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.network.Result2
import app.ui.fragments.FamilyProfilesFoundFragment
import app.ui.fragments.UpdateProfileFragment
import app.viewmodel.LoginViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.models.EmployeeFamilyMember
import zalberen.com.zalberen.network.request.boardingSignup.BoardingSignupRequest
import zalberen.com.zalberen.network.response.boardingSignup.BoardingSignUpResponse
import zalberen.com.zalberen.network.response.login.LoginResponse
import zalberen.com.zalberen.network.response.login.LplEmployeeData
import zalberen.com.zalberen.network.response.master.city.CityResponse
import zalberen.com.zalberen.network.response.master.state.StateResponse
import zalberen.com.zalberen.models.LplEmployeeFamilyResponse
import zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo
import retrofit2.Response

abstract class BoardingActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loginViewModel: LoginViewModel
    /**
     * Page passed to fetchPackages; incremented by the StateResponse branch when a page brings at
     * least 100 rows, and reused as-is by the later size-50 calls.
     */
    var profilePage = 1
    /**
     * Page passed to fetchTimeSlots; incremented by the CityResponse branch when a page brings at
     * least 100 rows.
     */
    var statePage = 1
    var cityPage = 1

    /**
     * Checks run in order and only the first failure shows a snackbar: empty input, then length 9
     * or less (for example "123456789" gets the 10-digit message), then CommonUtils.isValidPhone.
     * Returns true only when all three pass.
     */
    fun validateMobile(mobile: String): Boolean {
        if (mobile.isEmpty()) {
            showSnackbar(resources.getString(R.string.err_msg_valid_mobile_number))
            return false
        } else if (mobile.length <= 9) {
            showSnackbar(resources.getString(R.string.err_msg_10_digits_mobile_number))
            return false
        } else if (!CommonUtils.isValidPhone(mobile)) {
            showSnackbar(this.getString(R.string.invalid_mob_num_err))
            return false
        }
        return true
    }

    /**
     * The base handler runs first for every result; the branches below add behaviour only for
     * Success and for one Error request code.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        super.handleApiResult(result)
        when (result) {
            is Result2.Success -> {
                val data = result.responseData
                when (data) {
                    is LoginResponse -> {
                        // Runs for every LoginResponse, before any of the branches below decides
                        // what to do with it.
                        HaptikSDK.logout(this)
                        HaptikSDK.destroy()
                        val lplData = data.data?.lplEmployeeData
                        val isLpl=data.data?.isLplEmployee ?:false
                        // Both the flag and the employee data must be present. Otherwise the chain
                        // falls through to the unregistered check and then to the status check,
                        // and at most one of the three runs.
                        if (isLpl && lplData !=null){
                            dismissProgressAfter(0)
                            data.data?.let { response ->
                                lplData.let { employee->
                                    if (employee.dob.isNullOrEmpty()||employee.gender==null||employee.email.isNullOrEmpty()){
                                        val fullName= employee.name
                                        val dob= employee.dob
                                        val gender=employee.gender
                                        val email=employee.email

                                        val fragment= UpdateProfileFragment()
                                        fragment.name=fullName
                                        fragment.setDobFromApi(dob)
                                        fragment.email=email
                                        fragment.gender=gender
                                        fragment.isUpdating=true
                                        // The dialog's date callback is bound to this employee and
                                        // to the login response data.
                                        fragment.onDateChanged=LplEmployeeUpdater(this,employee,response)
                                        // A non-cancelable DialogFragment cannot be dismissed by
                                        // back or by touching outside it.
                                        fragment.isCancelable = false
                                        fragment.show(supportFragmentManager, UpdateProfileFragment::class.java.simpleName)
                                    }else{
                                        submitBoardingSignup(employee,response.identityId)
                                    }
                                }
                            }

                        }
                        else if (data.data?.isNotRegistered == true) {
                            // A missing identityId is passed on as an empty string, not null.
                            val identityId = data.data?.identityId ?: ""

                            // getExtras() returns a copy, so the filled bundle is the one passed on
                            val bundle = (intent.extras ?: Bundle()).apply {
                                putString("boardingPhoneCode", loginViewModel.countryCode)
                                putString("boardingPhoneNum", loginViewModel.mobile)
                                putString("boardingIdentityId", identityId)

                                // Marks the returned extras as coming from a new signup.
                                putBoolean("isBoardingNewSignUP", true)
                            }
                            // With no incoming extras a new bundle is used, so the result intent
                            // still carries the signup extras.
                            val resultIntent = Intent()
                            resultIntent.putExtras(bundle)

                            // The result is set before the back dispatch, so it is already in
                            // place when this screen closes.
                            setResult(Activity.RESULT_OK,resultIntent)
                            onBackPressedDispatcher.onBackPressed()
                        } else if (data.status == 200) {
                            CommonUtils.showLongToast(this, data.message.toString())
                            data.data?.apply {
                                // Each write looks up the login preferences again and is skipped
                                // if the lookup returns null.
                                SecurePreferences.getLogin()?.putString("mobNum", this.patientNumber)
                                SecurePreferences.getLogin()?.putString("token",  this.token)
                                SecurePreferences.getLogin()?.putString("refreshToken",  this.refreshToken)

                                SecurePreferences.getLogin()?.putString("patientId",  this.patientId)
                                SecurePreferences.getLogin()?.putString("email",  this.email)
                                SecurePreferences.getLogin()?.putString(
                                    "patientName",
                                    PatientUtils.joinNames(this.firstName, this.middleName, this.lastName)
                                )
                                SecurePreferences.getLogin()?.putString("countryCode", loginViewModel.countryCode)

                                // Only an explicit true starts the family fetch; false or null
                                // fetches page profilePage with size 100.
                                if (this.showLplEmployeeProfiles==true){
                                    loginViewModel.fetchLplEmployeeFamily()
                                        .observe(this@BoardingActivity, ViewModelObserverForwarder(this@BoardingActivity))

                                }else{
                                    loginViewModel.fetchPackages(profilePage,100)
                                        .observe(this@BoardingActivity, ViewModelObserverForwarder(this@BoardingActivity))
                                }
                                // Stores false when isLplEmployee is null, not only when it is
                                // false.
                                SecurePreferences.getLogin()?.putBoolean("showLplWallet", this.isLplEmployee==true)

                            }
                        }
                    }
                    is BoardingSignUpResponse -> {
                        // A status other than 200 leaves the preferences unchanged and starts no
                        // request.
                        if (data.status == 200) {
                            CommonUtils.showLongToast(this, data.message ?: "")
                            // Clearing the stored referral code stops onCreate from falling back
                            // to it on later launches.
                            SecurePreferences.getDefault().putString("referralCode",  "")

                            if (data.status == 200) {
                                CommonUtils.showLongToast(this, data.message.toString())
                                val mobNum = loginViewModel.mobile
                                SecurePreferences.getLogin().putString("mobNum",  mobNum)

                                // The signup payload sits two levels deep, and each level may be
                                // null.
                                val notificationTitle=data.data?.data?.notificationTitle
                                val notificationMessage=data.data?.data?.notificationMessage

                                // The push flag and its text are written only when both title and
                                // message are non-empty; otherwise any earlier values stay.
                                if (!notificationTitle.isNullOrEmpty() && !notificationMessage.isNullOrEmpty()){
                                    SecurePreferences.getLogin().putBoolean("showSignupPush", true)
                                    SecurePreferences.getLogin().putString("pushTitle",  notificationTitle)
                                    SecurePreferences.getLogin().putString("pushMsg",  notificationMessage)
                                }

                                SecurePreferences.getLogin().putString("token",  data.data?.data?.token)
                                SecurePreferences.getLogin().putString("refreshToken",  data.data?.data?.refreshToken)
                                SecurePreferences.getLogin().putString("patientId",  data.data?.data?.patientId)
                                SecurePreferences.getLogin()?.putString(
                                    "patientName",
                                    PatientUtils.joinNames(
                                        data.data?.data?.firstName,
                                        data.data?.data?.middleName,
                                        data.data?.data?.lastName
                                    )
                                )
                                SecurePreferences.getLogin().putString("countryCode", loginViewModel.countryCode)
                                // After a successful signup both flags are set to true
                                // unconditionally, and then the family list is requested.
                                SecurePreferences.getLogin().putBoolean("showLplFamilyProfilePopUp", true)
                                SecurePreferences.getLogin().putBoolean("showLplWallet", true)

                                loginViewModel.fetchLplEmployeeFamily()
                                    .observe(this, ViewModelObserverForwarder(this))
                            }

                        }
                    }
                    is Response<*> -> {
                        // Only a ResponseBody is read as text; any other body leaves the toast
                        // text empty.
                        var error = ""
                        if (data.body() is ResponseBody) {
                            error = (data.body() as ResponseBody).string()
                        }
                        // The toast is moved onto the main thread from a new IO scope that is not
                        // tied to this activity's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showLongToast(this@BoardingActivity, error)
                            }
                        }
                        PatientApplication.checkLoginState(PatientApplication.getInstance())

                    }
                    is StateResponse -> {
                        // A null data or result counts as size 0 and goes straight to the else
                        // branch.
                        val size = data.data?.result?.size ?: 0
                        if (size > 0) {
                            // Inside this coroutine each insert finishes on IO before the next one
                            // starts, and the next request is made only after all of them.
                            lifecycleScope.launch {
                                data.data?.let {
                                    it.result?.forEach { item ->
                                        val stateId = item?.stateId
                                        val stateName = item?.stateName
                                        // Rows missing either the id or the name are skipped
                                        // rather than inserted with defaults.
                                        val stateEntity= if (stateId != null && stateName != null){
                                            StateEntity(stateId.toInt(), stateName)
                                        }else{
                                            null
                                        }
                                        stateEntity?.let { entity ->
                                            withContext(Dispatchers.IO){
                                                PatientDatabase.getInstance(this@BoardingActivity).stateDAO().insert(entity)

                                            }
                                        }
                                    }
                                }

                                val listSize = data.data?.result?.size ?: 0
                                // Full pages advance the counter: 100 rows on page 1 requests page
                                // 2, while 37 rows ends paging and moves on to fetchTimeSlots.
                                if (listSize >= 100) {
                                    profilePage++
                                    loginViewModel.fetchPackages(profilePage, 100)
                                        .observe(this@BoardingActivity, ViewModelObserverForwarder(this@BoardingActivity))

                                } else {
                                    loginViewModel.fetchTimeSlots(statePage, 100)
                                        .observe(this@BoardingActivity, ViewModelObserverForwarder(this@BoardingActivity))

                                }
                            }
                        } else {
                            // An empty or missing list skips storage and moves on with the current
                            // statePage.
                            loginViewModel.fetchTimeSlots(statePage, 100)
                                .observe(this, ViewModelObserverForwarder(this))

                        }
                    }

                    is CityResponse -> {
                        val list = data.data?.result
                        val size = list?.size ?: 0
                        if (list != null && size > 0) {
                            // The inserts run in a scope that is not awaited, so the page decision
                            // below is made while rows may still be being written.
                            CoroutineScope(Dispatchers.IO).launch {
                                for (city in list) {
                                    val stateId = city?.stateId
                                    val cityId = city?.cityId
                                    val stateName = city?.stateName
                                    val cityName = city?.cityName
                                    val active = city?.active
                                    // A row is stored only when the city and its five required
                                    // fields are all non-null. The optional fields fall back to
                                    // the defaults given in the constructor call.
                                    val cityEntity = if (city!=null && stateId != null && cityId != null && stateName != null && cityName != null && active != null) {
                                        CityEntity(
                                            stateId.toInt(),
                                            cityId.toInt(),
                                            stateName,
                                            cityName,
                                            active.toInt(),
                                            city.pinCodeEnabled ?: 0,
                                            city.cityNameAlias ?: "",
                                            city.dataAreaId ?: "live",
                                            city.groupedCityConfigId ?: 0
                                        )
                                    } else
                                        null


                                    cityEntity?.let { entity ->
                                        city?.let {
                                            PatientDatabase.getInstance(this@BoardingActivity).cityDAO().insert(entity)
                                        }
                                    }
                                }
                            }
                            // At 100 or more rows statePage advances and fetchTimeSlots runs
                            // again; a shorter page ends paging and fetchCart runs.
                            if (size >= 100) {
                                statePage++
                                loginViewModel.fetchTimeSlots(statePage, 100)
                                    .observe(this, ViewModelObserverForwarder(this))
                            } else {
                                loginViewModel.fetchCart().observe(this, ViewModelObserverForwarder(this))

                            }
                        } else {
                            // A null or empty city list goes straight to fetchCart without storing
                            // anything.
                            loginViewModel.fetchCart().observe(this, ViewModelObserverForwarder(this))

                        }
                    }

                    is LplEmployeeFamilyResponse -> {
                        // Members whose relation is "self" in any letter case are removed; members
                        // with a null relationType are kept.
                        val members = data.data?.employeeFamilyDetails?.let { employeeFamilyDetails ->
                            val originalList = ArrayList<EmployeeFamilyMember>()
                            for (member in employeeFamilyDetails) {
                                val relationType = member.relationType?.lowercase(Locale.ROOT)
                                if (relationType != "self") {
                                    originalList.add(member)
                                }
                            }
                            originalList
                        }
                        // An empty or missing list, or an activity that is not at least RESUMED,
                        // skips the dialog and fetches packages with a page size of 50.
                        if (members.isNullOrEmpty() || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
                            loginViewModel.fetchPackages(profilePage, 50)
                                .observe(this, ViewModelObserverForwarder(this))
                        }
                        else {
                            dismissProgressAfter(0)
                            // The family members, benefits and callback are held in the shared
                            // TestCartRepository for the dialog to use.
                            TestCartRepository.familyMembers=members
                            // The non-null assertion holds because members can only be non-null
                            // when data.data was non-null.
                            TestCartRepository.employeeBenefits=data.data!!.employeeBenefits
                            // When the cart changes, the size-50 package fetch runs with the
                            // current profilePage.
                            TestCartRepository.onCartChanged = {
                                loginViewModel.fetchPackages(profilePage, 50)
                                    .observe(this, ViewModelObserverForwarder(this))
                            }
                            val familyDialog= FamilyProfilesFoundFragment()
                            familyDialog.isCancelable = false
                            familyDialog.show(supportFragmentManager, FamilyProfilesFoundFragment::class.java.name)
                        }


                    }
                }
            }
            is Result2.Error -> {
                // Only request code 1805 continues the chain; any other error gets just the base
                // handling.
                if (result.requestCode == 1805) {
                    loginViewModel.fetchPackages(profilePage, 50)
                        .observe(this, ViewModelObserverForwarder(this))
                }
            }
            else -> {}
        }
    }

    /**
     * Builds the signup request from the employee record. A null employee yields null personal
     * fields, but identityId and the view model values are still sent.
     */
    fun submitBoardingSignup(employee: LplEmployeeData?,identityId: String?){
        val request = BoardingSignupRequest()
        request.phoneCode = loginViewModel.countryCode
        request.phoneNumber = employee?.phoneNumber
        request.gender = employee?.gender
        request.dob = employee?.dob
        request.name = employee?.name
        // Gender 0 maps to "Mr.", 1 to "Ms.", and any other value, including null, to "None".
        request.salutation = if (employee?.gender == 0) "Mr." else if (employee?.gender == 1) "Ms." else "None"
        request.email = employee?.email
        request.identityId = identityId
        // The referral code comes from loginViewModel.otp, which onCreate filled from the dynamic
        // link or from the stored preference.
        request.referralCode = loginViewModel.otp
        request.patientType = 3
        // The employee id is sent with the relation fixed to "self".
        request.patientTypeInfo= PatientTypeInfo(
            lplEmpId = employee?.employeeId,
            lplRelation = "self"
        )

        loginViewModel.boardingSignup(request)
            .observe(this, ViewModelObserverForwarder(this))
    }
    /**
     * Declared final so subclasses cannot skip clearing the dynamic link data before the default
     * back handling.
     */
    final override fun onBackPressed() {
        // Clears the shared dynamic link data so a later screen does not reuse it.
        TestCartRepository.dynamicLinkData=null
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so the same instance is returned after a
        // configuration change.
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        try {
            // The dynamic link's referral code wins. When the extras, the parcel or its code is
            // null, the stored "referralCode" is used instead.
            loginViewModel.otp =
                (intent.extras?.getParcelable("dynamicLinkData") as DynamicLinkData?)?.referralCode
                    ?: SecurePreferences.getDefault().getString("referralCode")
        } catch (e: NullPointerException) {
            // A NullPointerException during the lookup is only printed and leaves otp unset.
            e.printStackTrace()
        }

        isForwardEnabled = false
    }
}
