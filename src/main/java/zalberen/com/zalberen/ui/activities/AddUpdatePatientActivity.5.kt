package zalberen.com.zalberen.ui.activities

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import bi.t0_2
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.helpers.SecurePreferences
import app.helpers.StorageDirs
import com.google.android.material.textfield.TextInputLayout
import app.viewmodel.PatientHomeViewModel
import app.viewmodel.PatientRegistrationCall
import app.listeners2.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.network.request.profile.update.Attributes
import zalberen.com.zalberen.network.request.profile.update.DocumentItem
import zalberen.com.zalberen.network.request.profile.update.Documents
import zalberen.com.zalberen.network.request.profile.update.PatientTypeInfo
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest
import zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplTextInputLayout

class AddUpdatePatientActivity : BaseActivity() {
    private var nameEditText: EditText? = null
    private var dobEditText: LPLdobEditText? = null
    private var otpBox: LinearLayout? = null
    private var idInput: EditText? = null
    private var isNewPatient = false
    private var patientId: String? = null
    private var neutralIcon: ImageView? = null
    private var cornerIcon: ImageView? = null
    private var emailEditText: EditText? = null
    private var pinCodeInput: EditText? = null
    private var addressEditText: EditText? = null
    private var emailGroup: LplTextInputLayout? = null
    private var phoneLayout: LplTextInputLayout? = null
    private var patientType: Int = 0
    private lateinit var viewModel: PatientHomeViewModel
    private var cghsContainer: LinearLayout? = null
    private var isCghs: Boolean = false
    private var cghsAllowed: Boolean = false
    private var allowedPatientTypes: List<Int>? = null
    private val uploadedFiles = ArrayList<UploadFileItem>()
    private val profileDocuments = ArrayList<DocumentItem>()
    private val removedDocuments = ArrayList<DocumentItem>()
    private val pendingUploads = ArrayList<UploadFileItem>()
    private var documentsPending = false
    private lateinit var mCorporateHandler: CorporateHandler
    private var corporateLayout: LinearLayout? = null
    private var otpFrame: FrameLayout? = null
    private var corporateInputLayout: TextInputLayout? = null
    private var aadhaarEditText: EditText? = null
    private var clearAadhaar: ImageView? = null
    private var corporateEditText: EditText? = null
    private var aadhaarVerifiedIcon: ImageView? = null
    private var corporateIconList: RecyclerView? = null
    private var corporateDialogPending: Boolean = false

    /**
     * Uploads the selected files first if there are any. Otherwise marks the documents
     * as handled and continues with the pending uploads, or for corporate requests
     * updates the patient (corporate section hidden) or saves the documents.
     *
     * @param buttonType Integer code identifying which API was requested
     *                   (controls next required operation)
     */
    private fun proceedAfterDocumentCheck(buttonType:Int){
        // Selected files are always uploaded first. The button code goes with the upload so the
        // same flow can continue after it.
        if (uploadedFiles.isNotEmpty()) {
            uploadDocument(buttonType)
        } else {
            // No files are left to upload here, so the documents count as handled for later calls.
            documentsPending = true
            when {
                // Queued uploads take priority over the corporate request codes and are sent with
                // code 2013.
                pendingUploads.isNotEmpty() -> uploadDocument(2013)
                buttonType == 8009 || buttonType == 8010 -> {
                    // With the corporate section hidden, documents are not saved and only the
                    // patient update (8002) runs.
                    if (corporateLayout?.visibility==View.GONE){
                        updatePatient(8002)
                    }else{
                        saveDocuments(buttonType)
                    }
                }
            }
        }
    }

    /**
     * Updates an existing user profile with corporate and document details.
     *
     * If files exist → uploads them first.
     * If no files → sends the profile update request and observes its result,
     * or updates the patient directly.
     *
     * @param buttonType Type of update action triggered by user
     */
    private fun submitProfileUpdate(buttonType: Int) {
        if (uploadedFiles.isNotEmpty()) {
            uploadDocument(buttonType)
        } else {
            // Same rule as the selection flow: the documents are marked handled only once no
            // selected files remain.
            documentsPending = true
            when (buttonType) {

                /**
                 * Build ProfileUpdateRequest payload
                 */
                8005 -> {
                    // New and removed documents go in the same payload, so one request both adds
                    // and drops attachments. The corporate fields come from mCorporateHandler, and
                    // message is sent as membershipId.
                    val request = ProfileUpdateRequest(
                        Attributes(
                            userId = patientType,
                            userIdentifier = patientId,
                            patientTypeInfo = PatientTypeInfo(
                                authType = mCorporateHandler.validationData.authType,
                                companyName = mCorporateHandler.corporateItem?.name,
                                documents = Documents(
                                    new = profileDocuments,
                                    remove = removedDocuments
                                ),
                                endDateTimeUtc = DateTimeUtils.formatTimestampIso(null),
                                membershipId = mCorporateHandler.message,
                                companyDomain = mCorporateHandler.corporateItem?.domain,
                                employeeEmailId = mCorporateHandler.validationData.email
                            )
                        )
                    )

                    // The button code is passed along so the observer can tell which request
                    // finished.
                    viewModel.updateProfile(request, buttonType)
                        .observe(this, ViewModelObserverForwarder(this))
                }

                /**
                 * Update patient without profile modification
                 */
                8006 ->
                    updatePatient(8002)

            }
        }
    }

    /**
     * Validates and submits a request based on patient type and context.
     *
     * Actions:
     * - Validate DOB and relation
     * - Calculate age
     * - Handle senior citizen conversion
     * - Validate allowed patient types
     * - Prompt for supporting documents if required
     * - Validate name, email and age
     * - Validate corporate/CGHS data
     * - Route to correct API flow
     *
     * @param promptForDocs Flag indicating whether supporting
     *                      documents should be requested
     */
    private fun validateAndSubmit(promptForDocs: Boolean) {

        // Validate patient type restrictions
        allowedPatientTypes?.let { allowed ->
            val dob = dobEditText?.text?.toString()?.trim().orEmpty()
            // The DOB is validated before the age is derived from it; an invalid date stops here
            // without checking patient type.
            if (!validateDobAndRelation(dob)) return
            // A null year count becomes 0, so an unparsed age never triggers the senior promotion.
            val age = calculateAge(dobEditText?.text?.toString()?.trim().orEmpty(), "dd-MM-yyyy")
            val ageYears = age.years ?: 0
            // A type-0 patient at or above the senior citizen age is promoted to type 1 before the
            // allowed-type check, so that check sees the promoted type. The change is stored in
            // patientType and persists after this call.
            if (patientType == 0 && ageYears >= StorageDirs.seniorCitizenAge) {
                patientType = 1
            }
            if (patientType !in allowed) {
                if (patientType == 1) {
                    CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.alert_senior_citizen_not_allowed_for_lab))
                } else {
                    CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.patient_type_not_allowed_child_order_msg))
                }
                return
            }
        }

        // Other documents prompt
        if (intent.extras?.getString("profileFlow") == "profileUpdate") {
            // In the profile update flow, the prompt is skipped if documents are queued or any
            // existing document was marked for removal. The callback re-enters with promptForDocs
            // false, so the prompt shows at most once and every earlier check runs again.
            if (patientType == 2 && pendingUploads.isEmpty() && removedDocuments.isEmpty() && promptForDocs) {
                showOtherDocConfirm { validateAndSubmit(false) }
                return
            }
        } else {
            // In registration, only queued uploads suppress the prompt; removals are not
            // considered.
            if (pendingUploads.isEmpty() && patientType == 2 && promptForDocs) {
                showOtherDocConfirm { validateAndSubmit(false) }
                return
            }
        }

        if (intent.extras?.getString("profileFlow") == "profileUpdate") {
            if (validateCorporateFields()) {
                val basicsOk: Boolean = run {
                    if (TextUtils.isEmpty(nameEditText?.text?.trim()) || !(emailEditText?.text?.isEmpty() == true || emailEditText?.text?.toString()?.trim()?.let { CommonUtils.isValidEmail(it) } == true) || !validateDobAndRelation(
                            dobEditText?.text?.toString()?.trim()) || !isAgeValid()
                    ) false.also {
                        // Set only when the basic checks fail.
                        corporateDialogPending = true
                        // Only the first failing check gets a toast, in the order name, email,
                        // age. A DOB or relation failure alone gets no toast from this chain. The
                        // age message is formatted with 125.
                        if (TextUtils.isEmpty(nameEditText?.text?.trim())) CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.enter_valid_name))
                        else if (emailEditText?.text?.isNotEmpty() == true && emailEditText?.text?.toString()?.trim()?.let { !CommonUtils.isValidEmail(it) } == true) CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.please_enter_valid_email))
                        else if (validateDobAndRelation(dobEditText?.text?.toString()?.trim()) && !isAgeValid()) CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.age_less_than_120_err_message, 125))
                    } else true
                }
                if (basicsOk) {
                    if (emailEditText?.text?.toString()?.let { it.isNotEmpty() && !CommonUtils.isValidEmail(it.trim()) } == true) {
                        CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.please_enter_valid_email))
                    } else if (validateDobAndRelation(dobEditText?.text?.toString()?.trim())) {
                        if (patientType == 2) {
                            if (isCghs) {
                                // A hidden corporate section means no company data is sent, so the
                                // patient is updated directly.
                                if (corporateLayout?.visibility == View.GONE) {
                                    updatePatient(8002)
                                } else if (mCorporateHandler.corporateItem?.let { it.isCghsCustomer != true } == true) {
                                    showToast(getString(R.string.alert_select_cghs_company))
                                } else if (documentsPending) {
                                    saveDocuments(8010)
                                } else {
                                    uploadDocument(8010)
                                }
                            } else when {
                                // A non-CGHS type-2 patient may not have a CGHS company selected.
                                mCorporateHandler.corporateItem?.isCghsCustomer == true -> {
                                    showToast(getString(R.string.alert_select_non_cghs_company))
                                }

                                // When documents are already handled, the patient is updated
                                // directly; otherwise they are uploaded first with code 8006.
                                cghsAllowed -> if (documentsPending) updatePatient(8002)
                                else uploadDocument(8006)

                                else -> updatePatient(8002)
                            }
                        } else {
                            updatePatient(8002)
                        }
                    }
                }
            }
        } else {
            if (isRegistrationValid()) {
                if (validateCorporateFields()) {
                    viewModel.searchText = idInput?.text.toString()
                    // An empty ID field falls back to the stored mobile number.
                    if (viewModel.searchText?.isEmpty() == true) {
                        viewModel.searchText = SecurePreferences.getInstance().getString("mobNum")
                    }
                    // Registration requires a non-empty number that passes phone validation;
                    // otherwise the invalid-mobile toast is shown.
                    if ((viewModel.searchText?.length ?: 0) > 0 && viewModel.searchText?.let { CommonUtils.isValidPhone(it) } == true) {

                        /**
                         * Build PatientRegistrationRequest
                         */
                        liveData(
                            t0_2.b,
                            block = PatientRegistrationCall(
                                PatientRegistrationRequest(
                                    zalberen.com.zalberen.network.request.registration.Attributes(
                                        userId = viewModel.searchText,
                                        fullName = nameEditText?.text?.toString()?.trim(),
                                        gender = getGenderCode(),
                                        dob = DateTimeUtils.convertDateFormat(
                                            "dd-MM-yyyy",
                                            "yyyy-MM-dd",
                                            dobEditText?.text?.toString()?.trim().orEmpty(),
                                            false
                                        )
                                    )
                                ), 8007, null
                            )
                        ).observe(this, ViewModelObserverForwarder(this))
                    } else {
                        CommonUtils.showLongToast(
                            this@AddUpdatePatientActivity, getString(R.string.invalid_mobile_text)
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the selected company, its validation data and the entered message. These feed the
     * profile update payload and the CGHS checks.
     */
    private inner class CorporateHandler {
        var message: String = ""
        var corporateItem: CorporateItem? = null
        var validationData: ValidationData = ValidationData()
        var isCorporate: Boolean = false
    }
}
