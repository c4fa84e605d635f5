package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import adapters.VerifyDocumentAdapter
import base.BaseActivity
import app.listeners2.PatientSelectCoroutine
import app.listeners2.ViewModelObserverForwarder
import app.ui.fragments.FamilyConsentSuccessFragment
import app.ui.fragments.OtpVerificationFragment
import app.helpers.CommonUtils
import helpers.PatientUtils
import app.helpers.SecurePreferences
import app.network.Result2
import app.viewmodel.PatientHomeViewModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.profile.update.DocumentItem
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.network.response.discount.LplDiscountResponse
import zalberen.com.zalberen.network.response.familyconsent.AddFamilyMemberResponse
import zalberen.com.zalberen.network.response.patient.documents.PatientDocumentsResponse
import zalberen.com.zalberen.network.response.patient.registration.AddPatientResponse
import zalberen.com.zalberen.network.response.patient.registration.DocumentUploadResponse
import zalberen.com.zalberen.network.response.patient.registration.PatientExistResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.patient.search.PatientSearchResponse
import zalberen.com.zalberen.network.response.profile.update.ProfileUpdateResponse
import zalberen.com.zalberen.ui.custom.LplOTPBar
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import retrofit2.Response

/**
 * Screen state for adding or updating a patient. Every API result for this screen passes through
 * handleApiResult, which routes on the body type and the request code.
 */
class AddUpdatePatientActivity : BaseActivity() {
    lateinit var femaleImageView: ImageView
    lateinit var netrualImageView: ImageView
    var nameEditText: EditText? = null
    var nameInputLayout: LplTextInputLayout? = null
    var dobInputLayout: LplTextInputLayout? = null
    var corporateContainer: LinearLayout? = null
    var cghsContainer: LinearLayout? = null
    var otpStatusTextView: AppCompatTextView? = null
    lateinit var viewModel: PatientHomeViewModel
    var resendOtpTextView: AppCompatTextView? = null
    lateinit var mCorporateHandler: CorporateHandler
    var cancelButton: Button? = null
    lateinit var otherVerifyDocumentAdapter: VerifyDocumentAdapter
    lateinit var otherCorpVerifyDocumentAdapter: VerifyDocumentAdapter
    var belongsToView: EditText? = null
    var isLplIdValidated: Boolean = false
    var otpLayout: LinearLayout? = null
    var otpBar: LplOTPBar? = null
    var configEntities: List<ConfigEntity>? = null
    var typeConfigs: List<ConfigEntity>? = null
    var cityConfigs: List<ConfigEntity>? = null
    var categoryConfigs: List<ConfigEntity>? = null
    var isOtpVerified: Boolean = false
    var isEmailVerified: Boolean = false
    var patientItem: PatientItem? = null
    var lplId: String? = null
    var addressEditText1: EditText? = null
    var browseEditText: EditText? = null
    var addPatientResponse: AddPatientResponse? = null
    var lplRelationEditText: EditText? = null
    var cghsAllowed: Boolean = false
    var patientId: String? = null
    var isCghs: Boolean = false
    var isCorporate: Boolean = false
    lateinit var maleImageView: ImageView
    val uploadedFiles = ArrayList<UploadFileItem>()
    val pendingUploads = ArrayList<UploadFileItem>()
    val profileDocuments = ArrayList<DocumentItem>()
    val documentItems = ArrayList<DocumentItem>()
    val consentDocuments = ArrayList<DocumentItem>()
    val idTypeTwoDocuments = ArrayList<DocumentItem>()
    val corporateDocuments = ArrayList<DocumentItem>()
    val addressDocuments = ArrayList<DocumentItem>()

    inner class CorporateHandler {
        var corporateItem: CorporateItem? = null
        var isVerified: Boolean = false
        var corporateCode: String = ""
        var validationData: ValidationData = ValidationData()
    }

    /**
     * Branches are tried in order, so a body that matches several types is handled only by the
     * first one. The request code then tells apart calls that return the same body type.
     */
    override fun <T> handleApiResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading -> showLoadingMessage(this)
            is Result2.Success<*> -> {
                when (val body = result.responseData) {
                    is AddPatientResponse -> {
                        if (body.status == 200) {
                            // Kept so that the 8005 profile-update result can later hand it to
                            // handleAddPatientResponse.
                            addPatientResponse=body
                            patientId = body.data?.consentPatientId
                            // Queued files are always uploaded first under 2013. Only when nothing
                            // is pending does the flow jump straight to 8009 (isCghs) or 8005
                            // (cghsAllowed). With neither flag set and nothing pending, the add
                            // finishes here without any upload.
                            if (isCghs) {
                                if (pendingUploads.isEmpty()) {
                                    uploadDocument(8009)
                                } else {
                                    uploadDocument(2013)
                                }
                            } else if (cghsAllowed) {
                                if (pendingUploads.isEmpty()) {
                                    uploadDocument(8005)
                                } else {
                                    uploadDocument(2013)
                                }
                            } else if(pendingUploads.isNotEmpty()) {
                                uploadDocument(2013)
                            }else{
                                handleAddPatientResponse(body)
                            }

                        }
                    }

                    is BaseResponse -> {
                        // Dismissed before the status check, so the progress also goes away on a
                        // non-200 body.
                        dismissProgressAfter(250)
                        if (body.status == 200) {
                            when (result.requestCode) {

                                2015 -> {
                                    CommonUtils.showLongToast(this, body.message ?: getString(R.string.otp_sent_message))
                                    otpLayout?.visibility = View.VISIBLE
                                    // Set as soon as the send succeeds, before any OTP has been
                                    // entered.
                                    isEmailVerified = true
                                }

                                2008 -> {
                                    CommonUtils.showLongToast(this, body.message ?: getString(R.string.otp_verified))
                                    isOtpVerified = true
                                    // Disables all four digit views and detaches the refresh
                                    // button, so a verified OTP can't be edited or requested again
                                    // from the bar.
                                    otpBar?.let { bar ->
                                        bar.firstDigitView.isEnabled = false
                                        bar.secondDigitView.isEnabled = false
                                        bar.thirdDigitView.isEnabled = false
                                        bar.fourthDigitView.isEnabled = false
                                        bar.findViewById<ImageButton>(R.id.btnOtpRefresh).setOnClickListener(null)
                                    }
                                    resendOtpTextView?.visibility = View.INVISIBLE
                                    otpStatusTextView?.visibility = View.VISIBLE
                                    otpStatusTextView?.text = getString(R.string.verified)
                                    otpStatusTextView?.isEnabled = false
                                }

                                7000 -> {
                                    CommonUtils.showLongToast(this, body.message ?: "")
                                    // Requests the consent OTP only while the getDocumentAdapter()
                                    // fragment is not attached, so a second request isn't sent
                                    // while it is showing.
                                    if (!getDocumentAdapter().isAdded) requestConsentOtp()
                                }

                                7002 -> {
                                    // Resets the attached fragment's OTP state before the success
                                    // dialog replaces it.
                                    if (getDocumentAdapter().isAdded) {
                                        val fragment = getDocumentAdapter()
                                        fragment.binding.verifyButton?.isEnabled = true
                                        fragment.onOtpCleared()
                                        getDocumentAdapter().clearOtpState()
                                    }

                                    sendPatientRegistered()
                                    val successFragment = FamilyConsentSuccessFragment()
                                    successFragment.memberName = nameEditText?.text?.toString()
                                    // Not cancelable, so the dialog can only close through the
                                    // onDismiss callback set below.
                                    successFragment.isCancelable = false


                                    successFragment.onDismiss = ShowMessageAndReset(successFragment, result,this)

                                    successFragment.show(
                                        supportFragmentManager,
                                        FamilyConsentSuccessFragment::class.java.simpleName
                                    )

                                }

                                2007 -> {
                                    val validationData = mCorporateHandler.validationData
                                    val message = getString(R.string.otp_sent_to_email)
                                    CommonUtils.showLongToast(this, message)
                                    val authFragment = OtpVerificationFragment()
                                    val bundle = Bundle().apply {
                                        // The corporate validation data travels to the OTP
                                        // fragment under "authData". Its onVerified callback
                                        // receives the same instance.
                                        putParcelable("authData", validationData)
                                        putString("OTP", "validateConsent")
                                    }
                                    authFragment.arguments = bundle
                                    authFragment.onVerified =
                                        ConsentOtpCallback(mCorporateHandler, validationData, this)
                                    authFragment.isCancelable = false
                                    authFragment.show(
                                        supportFragmentManager,
                                        OtpVerificationFragment::class.java.simpleName
                                    )
                                }
                            }
                        }
                    }

                    is ProfileUpdateResponse -> {

                        when { result.requestCode==2014 -> {
                                // Cleared before the patient is passed on. A later 8009/8010
                                // result then sees an empty list and does not loop back into
                                // updatePatient(2014).
                                consentDocuments.clear()
                                val patientItem = body.data
                                cb.b_2.b(this).e(
                                    PatientSelectCoroutine(
                                        this@AddUpdatePatientActivity,
                                        patientItem
                                    )
                                )
                            }

                    result.requestCode==8002||result.requestCode==8006 -> {
                                dismissProgressAfter(250)
                                // The toast shows for any status. The activity finishes with a
                                // result only on 200 with non-null data.
                                CommonUtils.showLongToast(this, (getString(R.string.profile_updated_msg)))
                                if (body.status == 200) {
                                    body.data?.let { finishWithResult(it) }
                                }
                            }

                    result.requestCode==8005->{
                                        dismissProgressAfter(250)
                                handleAddPatientResponse(addPatientResponse)
                            }

                    result.requestCode==8009||result.requestCode==8010 -> {
                                dismissProgressAfter(250)
                                // Without consent documents the patient moves on directly.
                                // Otherwise profileDocuments is emptied and a 2014 update is sent
                                // first. Its result clears consentDocuments, ending the cycle.
                                if (consentDocuments.isEmpty()) {
                                    cb.b_2.b(this).e(
                                        PatientSelectCoroutine(
                                            this@AddUpdatePatientActivity,
                                            body.data
                                        )
                                    )
                                } else {
                                    profileDocuments.clear()
                                    updatePatient(2014)
                                }

                            }
                        }
                    }

                    is List<*> -> {
                        dismissProgressAfter(250)
                        when (result.requestCode) {

                            4001 -> {
                                // Unchecked cast: the element type is not verified at runtime, so
                                // a wrong element type only fails when an element is read.
                                configEntities = body as List<ConfigEntity>
                                // An empty config list triggers fetchCart. A non-empty list binds
                                // the patient from the "profiledata" extra, but only in the
                                // profileUpdate flow.
                                if (configEntities.isNullOrEmpty()) {
                                    viewModel.fetchCart()
                                        .observe(this, ViewModelObserverForwarder(this))
                                } else {
                                    if (intent.extras?.getString("profileFlow") == "profileUpdate") {
                                        val patientItem =
                                            intent.extras?.getParcelable<PatientItem>("profiledata")
                                        bindPatientItem(patientItem)
                                    }
                                }
                            }

                            4009 -> {
                                cityConfigs = body as List<ConfigEntity>
                                nameInputLayout?.isEnabled =
                                    PatientUtils.isNameBelowThreshold(cityConfigs, patientItem)

                                // DOB stays editable when the stored patient data allows it or holds the placeholder date
                                dobInputLayout?.isEnabled =
                                    (if (patientItem?.isSamePhoneNumber != false) {
                                        // A null isSamePhoneNumber counts as true here. Only an
                                        // explicit false locks DOB, and the placeholder check
                                        // below can still unlock it.
                                        if (!PatientUtils.isPatientEmpty(patientItem)) {
                                            if (patientItem?.isABHAUser == true || cityConfigs?.isEmpty() == true) {
                                                false
                                            } else {
                                                // Editable while the configured "dob" limit exceeds
                                                // the stored dob value. A missing value counts as
                                                // -1. For example, limit 2 with stored 1 gives
                                                // enabled, limit 1 with stored 1 gives disabled, and
                                                // a null stored value is enabled for any limit of 0
                                                // or more.
                                                PatientUtils.getDemographicLabelValue(
                                                    "dob",
                                                    cityConfigs
                                                ) > (patientItem?.demographicInfo?.dob ?: -1)
                                            }
                                        } else {
                                            true
                                        }
                                    } else {
                                        false
                                    }) || (patientItem?.DOB == "01-01-1900")


                                val totalMale = PatientUtils.isGenderBelowThreshold(cityConfigs, patientItem)

                                // Case-insensitive match. A null relationType gives false, so
                                // gender icons are only adjusted for FAMILY members.
                                if (patientItem?.relationType.equals("FAMILY", true)) {
                                    CommonUtils.setEnabledAlpha(maleImageView, totalMale, 2)
                                    CommonUtils.setEnabledAlpha(femaleImageView, totalMale, 2)
                                    CommonUtils.setEnabledAlpha(netrualImageView, totalMale, 2)
                                }

                            }

                            4005 -> {
                                typeConfigs = body as List<ConfigEntity>
                            }

                            4010 -> {
                                categoryConfigs = body as List<ConfigEntity>
                            }
                        }

                    }

                    is LplDiscountResponse -> {
                        dismissProgressAfter(250)
                        if (body.status == 200) {
                            CommonUtils.showShortToast(
                                this,
                                (getString(R.string.lpl_id_validated_successfully))
                            )
                            isLplIdValidated = true
                            lplId = belongsToView?.text.toString()
                            cancelButton?.visibility = View.GONE
                            belongsToView?.isEnabled = false
                            lplRelationEditText?.isEnabled = false
                        }
                    }

                    is PatientSearchResponse -> {
                        dismissProgressAfter(250)
                        if (body.status == 200) {
                            if (body.data?.patientList?.isNotEmpty() == true) {
                                // The isNotEmpty check above guarantees the list is non-null here.
                                // Only the first match is used.
                                val patient = body.data?.patientList!![0]
                                
                                if (intent.extras?.getBoolean("testSelection") == true) {

                                    sendPatientRegistered()

                                    val bundle = intent.extras
                                    bundle?.putString("screenFlow", intent.extras?.getString("screenFlow"))
                                    bundle?.putParcelable("familyMember", patient)
                                    // BookATestActivity is started with finishActivity = false, so
                                    // this screen is closed explicitly right after.
                                    startActivityWithAnim(
                                        this,
                                        BookATestActivity::class.java,
                                        bundle,
                                        flags = arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK),
                                        finishActivity = false
                                    )
                                    finish()

                                } else {
                                    finishWithResult(patient)
                                }

                            }
                        }
                    }

                    is PatientDocumentsResponse -> {


                        // Only documentItems is rebuilt here. The per-category lists below keep
                        // any entries they already hold.
                        documentItems.clear()
                        body.data?.forEach { data ->

                            documentItems.add(
                                DocumentItem(
                                    data.path,
                                    data.name,
                                    id = data.id,
                                    imageType = ( data.type?.toIntOrNull()),
                                    fileType = ( data.url)
                                )
                            )

                            // The type is parsed as Int. A null or non-numeric type matches no
                            // category and falls to the else branch, which files it as a consent
                            // document.
                            when (data.type?.toIntOrNull()) {

                                corporateCategory.value -> {
                                    profileDocuments.add(
                                        DocumentItem(
                                            path = data.path,
                                            name = data.name
                                        )
                                    )
                                }

                                idTypeTwo.value -> {
                                    idTypeTwoDocuments.add(
                                        DocumentItem(
                                            path = data.path,
                                            name = data.name
                                        )
                                    )
                                }
                                idTypeThree.value-> {
                                    corporateDocuments.add(
                                        DocumentItem(
                                            path = data.path,
                                            name = data.name
                                        )
                                    )
                                }
                                doctorCategory.value -> {
                                    addressDocuments.add(
                                        DocumentItem(
                                            path = data.path,
                                            name = data.name
                                        )
                                    )
                                }

                                else -> {
                                    consentDocuments.add(
                                        DocumentItem(
                                            path = data.path,
                                            name = data.name
                                        )
                                    )
                                }
                            }

                        }

                        // The document grid replaces the corporate container only when documents
                        // exist and the patient is corporate or CGHS.
                        if (documentItems.isNotEmpty() && (isCorporate || isCghs)) {
                            cghsContainer?.let { CommonUtils.showView(it) }
                            corporateContainer?.let{ CommonUtils.hide(it) }
                        } else {
                            corporateContainer?.let { CommonUtils.showView(it) }
                        }

                        // Appends an empty slot when at most one document has imageType equal to
                        // getMaxFileCount(). For example, 0 or 1 matching items add a slot, while
                        // 2 or more add none.
                        if(documentItems.filter { it.imageType == getMaxFileCount() }.size<=1){
                            documentItems.add(createEmptyDocument())
                        }

                        // Depends on the visibility set just above, so this must run after it.
                        if(corporateContainer?.visibility == View.VISIBLE){
                            otherVerifyDocumentAdapter.setDocuments(documentItems)
                        }else{
                            otherCorpVerifyDocumentAdapter.setDocuments(documentItems)
                        }

                    }

                    is DocumentUploadResponse -> {


                        if (body.status == 200) {
                            // Uploads are consumed one at a time from the head of the queue. Each
                            // success removes index 0 and starts the next upload with the same
                            // request code until the queue is empty. With 3 pending files that is
                            // three 2013 round trips before proceedAfterDocumentCheck runs.
                            body.data?.let {
                                if (isCghs) {
                                    when (result.requestCode) {
                                        2013 -> {
                                            consentDocuments.add(DocumentItem(path = it.fileName, name = it.fileName))
                                            if (pendingUploads.isNotEmpty()) pendingUploads.removeAt(0)
                                            if (pendingUploads.isNotEmpty()) {
                                                uploadDocument(result.requestCode)
                                            } else {
                                                proceedAfterDocumentCheck(8009)
                                            }
                                        }
                                        else ->{
                                            profileDocuments.add(DocumentItem(path = it.fileName, name = it.fileName))
                                            if (uploadedFiles.isNotEmpty()) uploadedFiles.removeAt(0)
                                            proceedAfterDocumentCheck(result.requestCode)
                                        }
                                    }
                                } else {
                                    if (result.requestCode == 2013) {
                                        consentDocuments.add(DocumentItem(it.fileName, it.fileName))
                                        if (pendingUploads.isNotEmpty()) pendingUploads.removeAt(0)
                                        if (pendingUploads.isNotEmpty()) {
                                            uploadDocument(result.requestCode)
                                        } else if(!cghsAllowed && uploadedFiles.isEmpty()){
                                            updatePatient(8002)
                                        }else{
                                            submitProfileUpdate(if (intent.extras?.getString("profileFlow") == "profileUpdate") 8006 else 8005)
                                        }
                                    } else {
                                        profileDocuments.add(
                                            DocumentItem(
                                                it.fileName,
                                                if (uploadedFiles.firstOrNull()?.imageType == 1) {
                                                    "Corporate ID"
                                                } else {
                                                    browseEditText?.text?.toString()?.trim()
                                                },
                                                cardNumber = addressEditText1?.text?.toString()?.trim()
                                                    ?.takeIf { number -> number.isNotEmpty() }
                                            )
                                        )
                                        if (uploadedFiles.isNotEmpty()) uploadedFiles.removeAt(0)
                                        submitProfileUpdate(result.requestCode)
                                    }
                                }
                            }
                        }
                    }

                    is PatientExistResponse -> {
                        dismissProgressAfter(250)
                        if (body.status == 200) {

                            // A null data object matches neither check, so nothing happens.
                            if (body.data?.patientExists == false) {
                                submitForm()
                            } else{
                            if (body.data?.patientExists == true) {
                                // A match on the logged-in user's own mobile number only shows an
                                // alert. Any other match links the first returned patient as a
                                // family member.
                                if (viewModel.searchText ==  SecurePreferences.getLogin().getString("mobNum")
                                )  {showAlertDialog(this,getString(R.string.alert_patient_exist), getString(
                                    R.string.ok
                                ), "", {})}
                                else{
                                    viewModel.selectedPatientId = body.data?.data?.firstOrNull()?.id
                                    addFamilyMember()
                                }
                            }
                        } }

                    }

                    is AddFamilyMemberResponse -> {
                        dismissProgressAfter(250)
                        if (body.status == 200) {
                            CommonUtils.showShortToast(this, (body.message ?: ""))
                            if (!getDocumentAdapter().isAdded) requestConsentOtp()
                        }

                    }

                    is Response<*> -> {
                        // Any raw Retrofit response is persisted as config data first, then the
                        // patient_type documents are fetched under 4001.
                        persistConfigData(body)
                        fetchDocuments(4001, "patient_type")

                    }

                }
            }

            is Result2.Error -> {
                dismissProgressAfter(250)
                // An error without a body goes straight to the base handler. 5005 shows a dialog,
                // 2008 and the profile-update codes show a toast, and all other codes also fall
                // back to the base handler.
                result.errorBody?.run {
                    when (result.requestCode) {

                        5005 -> showAlertDialog(
                            this@AddUpdatePatientActivity,
                            message,
                            getString(R.string.ok),
                            "",
                            {}
                        )

                        else -> {

                            when (result.requestCode) {
                                2008 -> {
                                    CommonUtils.showLongToast(this@AddUpdatePatientActivity, message)
                                }

                                8005, 8006, 8009, 8010 -> {
                                    CommonUtils.showLongToast(this@AddUpdatePatientActivity, message)
                                }

                                else -> {
                                    super.handleApiResult(result)
                                }
                            }
                        }
                    }
                } ?: super.handleApiResult(result)
            }
        }

    }

}
