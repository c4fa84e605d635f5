package zalberen.com.zalberen.ui.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import common.ActivityClickListener
import common.ApiResponseObserver
import common.BaseActivity
import common.CorporateDialogShowListener
import common.CorporateRequestNegativeListener
import common.CorporateRequestPositiveListener
import dialogs.ConfirmMemberDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.ViewClickListener
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.network.request.otp.corporate.validation.CorporateOtpValidation
import zalberen.com.zalberen.network.request.otp.corporate.validation.ValidateAttributes
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequestAttributes
import zalberen.com.zalberen.network.request.profile.update.CghsDocAttributes
import zalberen.com.zalberen.network.request.profile.update.DocumentItem
import zalberen.com.zalberen.network.request.profile.update.DocumentsInfo
import zalberen.com.zalberen.network.request.profile.update.SaveCghsVerificationDocs
import zalberen.com.zalberen.network.request.registration.Attributes
import zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplOTPBar
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import app.helpers.CommonUtils
import utils.Constants
import utils.DateUtils
import utils.Preferences
import viewmodels.PatientViewModel

class AddUpdatePatientActivity : BaseActivity() {
    var relationEditText: EditText? = null
    var nameEditText: EditText? = null
    var dobEditText: LPLdobEditText? = null
    var scrollView: NestedScrollView? = null
    var categoryList: RecyclerView? = null
    var mobileEditText: EditText? = null
    var isMale = false
    lateinit var viewModel: PatientViewModel
    var isFemale = false
    lateinit var mCorporateHandler: CorporateHandler
    var submitButton: Button? = null
    var corporateFrame: FrameLayout? = null
    var documentDateEditText: EditText? = null
    var organisationEditText: EditText? = null
    var emailEditText: EditText? = null
    var headerImageView: ImageView? = null
    var corporateDetailsLayout: LinearLayout? = null
    var organisationInputLayout: TextInputLayout? = null
    var categoryDetailsLayout: LinearLayout? = null
    var hideSubmitButton = false
    var otpLayout: LinearLayout? = null
    var otpBar: LplOTPBar? = null
    var patientType = 0
    var maleRadioButton: RadioButton? = null
    var genderRadioGroup: RadioGroup? = null
    var isOtpVerified = false
    var mobileInputLayout: LplTextInputLayout? = null
    var isOtpSent = false
    var patient: PatientItem? = null
    var categoryType: String? = null
    var categoryNumberEditText: EditText? = null
    var isCorporate = false
    var referenceEditText: EditText? = null
    var patientId: String? = null
    var skipCorporateAuth = false
    var clearImageView: ImageView? = null
    var isCategorySelected = false
    var verifiedImageView: ImageView? = null
    var allowedPatientTypes: List<Int>? = null
    val uploadFiles = ArrayList<UploadFileItem>()
    val documents: ArrayList<DocumentItem> = ArrayList()
    var shouldAskCorporate = false
    var selectedPosition = 0

    inner class CorporateHandler {
        var corporateItem: CorporateItem? = null
        var isValidated = false
        var invoiceAccount = ""
        var validationData = ValidationData()
    }

    fun showMemberConfirmation() {
        // The corporate prompt appears only when the patient is not already corporate (type 2). A
        // missing or empty list of allowed types counts as allowing every type.
        if (shouldAskCorporate && patientType != 2) {
            val types = allowedPatientTypes
            if (types.isNullOrEmpty() || types.contains(2)) {
                // A relation of "FAMILY", in any case and with surrounding spaces ignored, never
                // gets the corporate prompt.
                val isFamily = relationEditText?.text?.toString()?.trim()
                    ?.equals("FAMILY", ignoreCase = true) == true
                if (!isFamily) {
                    // Offer the corporate request before adding a non-family member
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.corporate_request_title))
                    builder.setPositiveButton(getString(R.string.yes), CorporateRequestPositiveListener(this))
                    builder.setNegativeButton(getString(R.string.no), CorporateRequestNegativeListener(this))
                    val dialog = builder.create()
                    dialog.setOnShowListener(CorporateDialogShowListener(dialog, this))
                    dialog.show()
                    // The flag is cleared so the prompt appears only once. Returning here leaves
                    // the next step to the dialog's button listeners instead of opening the
                    // confirmation.
                    shouldAskCorporate = false
                    return
                }
            }
        }
        val mobile = viewModel.searchText
        val name = nameEditText?.text?.toString()?.trim()
        val gender = selectedGender()
        val relation = relationEditText?.text?.toString()?.trim()
        val email = emailEditText?.text?.toString()?.trim()
        val dob = dobEditText?.text?.toString()?.trim()
        val member = PatientItem(
            gender = gender,
            relation = relation,
            dob = dob,
            name = name,
            mobile = mobile,
            email = email
        )
        val confirmDialog = ConfirmMemberDialog()
        val bundle = Bundle()
        bundle.putParcelable("familyMember", member)
        confirmDialog.arguments = bundle
        // On confirm, the request is built again from the current field values rather than from
        // the preview member above.
        confirmDialog.onConfirm = { confirmed ->
            if (confirmed) {
                val request = PatientRegistrationRequest()
                val attributes = Attributes()
                attributes.name = nameEditText?.text.toString()
                attributes.phoneCode = Preferences.getInstance().getString("countryCode")
                attributes.salutation = if (isMale) "Mr." else if (isFemale) "Ms." else "None"
                // An empty searched number falls back to the stored "mobNum".
                attributes.phoneNumber = if (!viewModel.searchText.isNullOrEmpty()) {
                    viewModel.searchText
                } else {
                    Preferences.getInstance().getString("mobNum")
                }
                attributes.relationType = relationEditText?.text?.toString()?.trim()
                // An empty email field is sent as null rather than as an empty string.
                attributes.email = if (emailEditText?.text?.toString()?.isEmpty() == true) {
                    null
                } else {
                    emailEditText?.text?.toString()
                }
                attributes.speciesType = 1
                attributes.gender = selectedGender()
                val dobText = dobEditText?.text.toString()
                // The date is turned from display order into ISO order, e.g. "05-03-1990" becomes
                // "1990-03-05".
                attributes.dob = DateUtils.convertDate("dd-MM-yyyy", "yyyy-MM-dd", dobText, false)
                attributes.age = calculateAge(dobText, "dd-MM-yyyy")
                val years = attributes.age?.years ?: 0
                // The chosen type is kept only up to the age limit; older patients are sent as
                // type 1. A missing age counts as 0, so the chosen type is kept.
                attributes.patientType = if (years <= Constants.maxAgeForPatientType) patientType else 1
                // Corporate patient
                if (patientType == 2) {
                    // Corporate type is set again here, so it survives the age rule above.
                    attributes.patientType = patientType
                    // With the corporate check skipped, only the invoice account and organisation
                    // name are sent, with no auth type, email or verification time.
                    val info = if (skipCorporateAuth) {
                        PatientTypeInfo(
                            invoiceAccount = mCorporateHandler.invoiceAccount,
                            corporateName = organisationEditText?.text.toString()
                        )
                    } else {
                        PatientTypeInfo(
                            authType = mCorporateHandler.validationData.authType,
                            email = mCorporateHandler.validationData.email,
                            verifiedOn = DateUtils.getCurrentDateTime(null),
                            invoiceAccount = mCorporateHandler.invoiceAccount,
                            corporateName = organisationEditText?.text.toString()
                        )
                    }
                    attributes.patientTypeInfo = info
                }
                // Category patient
                if (patientType == 3) {
                    attributes.patientTypeInfo = PatientTypeInfo(
                        categoryType = categoryType,
                        categoryNumber = categoryNumberEditText?.text?.toString()?.trim()
                    )
                }
                request.attributes = attributes
                viewModel.registerPatient(request).observe(this, ApiResponseObserver(this))
            }
        }
        confirmDialog.show(supportFragmentManager, ConfirmMemberDialog::class.java.simpleName)
    }

    fun validateCorporateEmail(email: String) {
        if (PatientApplication.getInstance().isNetworkAvailable) {
            // The email and auth type are stored before the request is sent, and registration
            // later reads them from here.
            mCorporateHandler.validationData.email = email
            mCorporateHandler.validationData.authType = "email_domain"
            val name = nameEditText?.text?.toString()
            val attributes = ValidateAttributes(email = email, authType = "email_domain", name = name)
            val validation = CorporateOtpValidation(attributes)
            viewModel.validateCorporateOtp(validation).observe(this, ApiResponseObserver(this))
        } else {
            CommonUtils.showAlert(this, getString(R.string.alert_internet_not_available))
        }
    }

    fun sendOtp() {
        val otpRequestAttributes = OtpRequestAttributes(
            type = "consent",
            userId = viewModel.searchText,
            countryCode = Preferences.getInstance().getString("countryCode")
        )
        val otpRequest = OtpRequest(attributes = otpRequestAttributes)
        viewModel.verifyOtp(otpRequest, requestCode = 2015)
            .observe(this, ApiResponseObserver(this))
    }

    fun saveCghsDocuments(requestCode: Int) {
        val documentDate = documentDateEditText?.text?.toString()?.trim() ?: ""
        val formattedDate = DateUtils.convertDate("dd-MM-yyyy", "yyyy-MM-dd", documentDate, false)
        // A selected corporate item wins; otherwise the typed organisation and the handler's
        // invoice account are used.
        val corporateName = mCorporateHandler.corporateItem?.name
            ?: organisationEditText?.text.toString()
        val invoiceAccount = mCorporateHandler.corporateItem?.invoiceAccount
            ?: mCorporateHandler.invoiceAccount
        val info = DocumentsInfo(formattedDate, documents, corporateName, invoiceAccount)
        val attributes = CghsDocAttributes(patientType, patientId, info)
        val docs = SaveCghsVerificationDocs(attributes)
        viewModel.saveCghsDocuments(requestCode, docs).observe(this, ApiResponseObserver(this))
    }

    fun onSubmit() {
        // The field value replaces searchText on every submit. sendOtp and the confirmation both
        // read it from there.
        viewModel.searchText = mobileEditText?.text.toString()
        val mobile = viewModel.searchText
        // Only a non-empty number that differs from the stored "mobNum" has to be verified by OTP.
        if (!mobile.isNullOrEmpty() && viewModel.searchText != Preferences.getInstance().getString("mobNum")) {
            // A different mobile number has to be verified by OTP first
            if (!isOtpSent && !isOtpVerified) {
                if (viewModel.searchText?.let { CommonUtils.isValidMobile(it) } == true) {
                    sendOtp()
                    return
                }
                CommonUtils.showToast(this, getString(R.string.invalid_mobile_text))
                return
            }
            // The form and patient-type checks run only once the OTP has been both sent and
            // verified.
            if (isOtpVerified && isOtpSent) {
                if (isFormValid() && isPatientTypeValid()) {
                    showMemberConfirmation()
                }
                return
            }
            // Reached when an OTP has been sent but not verified yet.
            CommonUtils.showToast(this, getString(R.string.verify_num))
            return
        }
        // An empty number or the stored number goes straight to the confirmation step.
        showMemberConfirmation()
    }

    fun finishWithResult(item: PatientItem?) {
        hideLoader()
        val intent = Intent()
        // The patient item is changed in place. A null item leaves a null extra in the result.
        val result = item?.also {
            it.isSamePhoneNumber = patient?.isSamePhoneNumber
            // A patientType of -1 takes the type over from the patient this screen was opened
            // with.
            if (patientType == -1) {
                it.patientType = patient?.patientType
            }
        }
        intent.putExtra("HomeFamilyMember", result)
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent)
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        finish()
    }

    fun selectCategory(name: String) {
        // The category type is set and the corporate flag cleared before updatePatientTypeViews,
        // so the views reflect the category state.
        patientType = 3
        isCorporate = false
        isCategorySelected = true
        updatePatientTypeViews()
        organisationEditText?.setText(name)
        organisationInputLayout?.let { CommonUtils.show(it) }
        corporateDetailsLayout?.let { CommonUtils.hide(it) }
        corporateFrame?.let { CommonUtils.hide(it) }
        categoryDetailsLayout?.let { CommonUtils.show(it) }
        // When hideSubmitButton is set, the submit button stays hidden and gets no click listener.
        if (!hideSubmitButton) {
            submitButton?.let { CommonUtils.show(it) }
            submitButton?.setOnClickListener(ActivityClickListener(this, 0))
        }
        categoryNumberEditText?.setOnClickListener(ViewClickListener(this, 1))
        // Scroll to the bottom once the layout has settled
        lifecycleScope.launch {
            // The short delay lets the newly shown layouts measure before scrolling.
            // lifecycleScope cancels this if the activity is destroyed first.
            delay(100L)
            scrollView?.fullScroll(View.FOCUS_DOWN)
        }
    }
}
