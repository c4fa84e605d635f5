package zalberen.com.zalberen.ui.activities

import `in`.dortarix.hypersdk.core.ViewClickDispatcher as CghsTypeClickDispatcher
import adapters.UploadFileAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils
import app.helpers.NetUtils
import app.helpers.DateTimeUtils
import app.helpers.InputCharacterFilter
import app.helpers.PatientUtils
import app.helpers.PatientUtils2
import app.helpers.SecurePreferences
import app.helpers.StorageDirs
import app.helpers.TestCartRepository
import app.listeners2.ConsentClickListener
import app.listeners2.ActionDialogClickListener
import app.listeners2.AttachmentRemoveListener
import app.listeners2.ActivityClickListener
import app.listeners2.ActivityClickListener2
import app.listeners2.ButtonClickHandler
import app.listeners2.ButtonClickListener2
import app.listeners2.ButtonColorListener
import app.listeners2.ClickActionHandler
import app.listeners2.ClickDispatcher2
import app.listeners2.ClickDispatcher3
import app.listeners2.ClickDispatcher4
import app.listeners2.ClickHandler2
import app.listeners2.ClickHandler3
import app.listeners2.ClickRouter
import app.listeners2.ViewClickHandler as DialogClickHandler
import app.listeners2.DialogLayoutClickListener
import app.listeners2.DispatchClickListener
import app.listeners2.DispatchClickListener3
import app.listeners2.FocusTrimListener
import app.listeners2.FunctionObserver3
import app.listeners2.FunctionPredicate
import app.listeners2.MultiActionClickHandler
import app.listeners2.PatientCheckChangeListener
import app.listeners2.PatientCheckedChangeListener
import app.listeners2.PatientFormRadioListener
import app.listeners2.PatientListActionLambda
import app.listeners2.PatientNameTextWatcher
import app.listeners2.PatientSelectCoroutine
import app.listeners2.PhoneNumberWatcher
import app.listeners2.PredicateAdapter5
import app.listeners2.ResetPatientFormListener
import app.listeners2.UploadFileCallback
import app.listeners2.UploadResultCallback
import app.listeners2.ViewClickDispatcher
import app.listeners2.ViewClickListener2
import app.listeners2.ViewModelObserverForwarder
import app.network.Result2
import app.ui.DocumentAdapter
import app.ui.fragments.FamilyConsentSuccessFragment
import app.ui.fragments.OtpFragment
import app.ui.fragments.OtpVerificationFragment
import app.ui.fragments.RelationFragment
import app.ui.listeners.ConfirmDialogFragment
import app.ui.listeners.ProgressImageListener
import app.upload.ImagePicker
import app.upload.ImageSelectionFragment
import app.upload.MultiClickListener
import app.upload.OrderClickListener
import app.upload.RelationClickListener
import app.upload.SecondaryClickListener
import app.viewmodel.CartViewModel2
import app.viewmodel.FetchTextLimitTask
import app.viewmodel.PatientHomeViewModel
import app.viewmodel.PatientRegistrationCall
import app.viewmodel.ProfileViewModel
import app.viewmodel.uploadDocumentCoroutine
import app.viewmodel.PatientTypeDiscountLambda
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import app.listeners2.AlertDialogShowListener
import app.listeners2.AddUpdatePatientClickListener
import app.listeners2.AddUpdatePatientEditListener
import app.actions.SuccessDialogFragment
import app.listeners2.DialogClickListener2
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import zalberen.com.zalberen.ui.activities.VerificationLambda
import app.helpers.hide
import app.helpers.show
import app.helpers.showLongToast
import app.helpers.showShortToast
import app.helpers.showView
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.CorporateTypeClickListener
import listeners.DismissClickListener
import listeners.ViewClickListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import order.util.NotifyEvents
import org.json.JSONObject
import retrofit2.Response
import ui.listeners.ActionClickListener
import utils.Constants
import app.helpers.SecurePreferences as Preferences
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.discount.PatientTypeAttributes
import zalberen.com.zalberen.network.request.discount.PatientTypeDiscountRequest
import zalberen.com.zalberen.network.request.familyconsent.AddFamilyAttributes
import zalberen.com.zalberen.network.request.familyconsent.AddFamilyMemberRequest
import zalberen.com.zalberen.network.request.otp.corporate.validation.CorporateOtpValidation
import zalberen.com.zalberen.network.request.otp.corporate.validation.ValidateAttributes
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequestAttributes
import zalberen.com.zalberen.network.request.profile.update.Attributes
import zalberen.com.zalberen.network.request.profile.update.CghsDocAttributes
import zalberen.com.zalberen.network.request.profile.update.DocumentItem
import zalberen.com.zalberen.network.request.profile.update.Documents
import zalberen.com.zalberen.network.request.profile.update.DocumentsInfo
import zalberen.com.zalberen.network.request.profile.update.PatientTypeInfo
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest
import zalberen.com.zalberen.network.request.profile.update.SaveCghsVerificationDocs
import zalberen.com.zalberen.network.request.registration.Age
import zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.network.response.discount.LplDiscountResponse
import zalberen.com.zalberen.network.response.familyconsent.AddFamilyMemberResponse
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.patient.documents.PatientDocumentsResponse
import zalberen.com.zalberen.network.response.patient.registration.AddPatientResponse
import zalberen.com.zalberen.network.response.patient.registration.DocumentUploadResponse
import zalberen.com.zalberen.network.response.patient.registration.PatientExistResponse
import zalberen.com.zalberen.network.response.patient.search.AbhaData
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.patient.search.PatientSearchResponse
import zalberen.com.zalberen.network.response.profile.update.ProfileUpdateResponse
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplOTPBar
import zalberen.com.zalberen.ui.custom.LplTextInputLayout

/**
 * Most view fields are nullable and are reached through safe calls, so a view that was not found
 * in the inflated layout, or was never assigned, makes the step that uses it do nothing. The
 * lateinit fields must be set in onCreate before any handler touches them.
 */
class AddUpdatePatientActivity : BaseActivity() {

    /**
     * Corporate state for this screen. It starts as not corporate, with no item, an empty message
     * and default validation data.
     *
     * Holds the corporate validation result and message used when saving a type 2 patient. Its
     * isCorporate is separate from the activity's flag of the same name.
     */
    inner class CorporateHandler {
        /**
         * bindPatientItem sets this for a stored type 2 patient. While it is false,
         * validateCorporateFields shows the "validate corporate email" toast and does not pass the
         * corporate branch.
         */
        var isCorporate = false
        var corporateItem: CorporateItem? = null
        /**
         * bindPatientItem fills this from the stored invoice account. submitProfileUpdate sends it
         * as invoiceAccount, and updatePatient passes it into the corporate PatientTypeInfo.
         */
        var message = ""
        /**
         * Holds the e-mail and authType of the corporate check. validateCorporateEmail writes both
         * before its request, bindPatientItem restores them from the stored patient, and the 2007
         * result hands this object to the OTP verification fragment.
         */
        var validationData : ValidationData  = ValidationData()
        var isVerified: Boolean = false
        var corporateCode: String = ""
        var isValidated = false
        /**
         * showMemberConfirmation sends this as the invoice account of the registration payload.
         * saveCghsDocuments uses it when the selected corporate item gives no invoice account.
         */
        var invoiceAccount = ""

        /** Checks the e-mail domain as a corporate one; the answer comes under 2007. */
        fun validateCorporate(domain: String) = validateCorporateEmail(domain)
    }

    lateinit var femaleImageView: ImageView
    private var attachmentsLayout: LinearLayout? = null
    var otherCorpDocsRecycler: RecyclerView? = null

    var emailEditText: EditText? = null
    var corporateRelationIdLayout: LplTextInputLayout? = null
    var emailLayout: LplTextInputLayout? = null
    var descriptionView: TextView? = null
    var nameEditText: EditText? = null
    var ageLabel: TextView? = null

    var dobEditText: LPLdobEditText? = null
    var attachment1TextView: TextView? = null
    var dobLayout: LplTextInputLayout? = null
    var attachment2TextView: TextView? = null
    var ageInputLayout: LplTextInputLayout? = null
    var attachmentSize2TextView: TextView? = null
    var scrollView: NestedScrollView? = null
    var childInfoText: TextView? = null
    var corporateContainer: LinearLayout? = null
    var cghsTextView: TextView? = null
    var childLayout: LinearLayout? = null
    private var cghsNoteText: TextView? = null
    private var documentList: RecyclerView? = null
    private var cghsHintText: TextView? = null
    var categoryList: RecyclerView? = null
    private var documentsUploadingText: TextView? = null
    var idLayout: LplTextInputLayout? = null
    private var consentCheckBox: CheckBox? = null
    var ageInput: EditText? = null
    private var declarationCheckBox: CheckBox? = null
    var addButton: Button? = null
    var idInput: EditText? = null
    private var profileTypeView: AppCompatTextView? = null
    var isEmailVerified: Boolean = false
    private var profileViewModel: ProfileViewModel? = null
    private var cancelText: AppCompatTextView? = null
    var isOtpVerified: Boolean = false
    private var patientHomeViewModel: PatientHomeViewModel? = null
    var cancelButton: Button? = null
    private var hasOtp = false

    var addPhotoButton: Button? = null
    lateinit var otherVerifyDocumentAdapter: DocumentAdapter
    var progressFrame: FrameLayout? = null
    lateinit var otherCorpVerifyDocumentAdapter: DocumentAdapter
    var relationEditText: EditText? = null
    var belongsToView: EditText? = null
    var cityInput: EditText? = null
    var addressEditText: EditText? = null
    var cityField: EditText? = null
    var clearIcon: ImageView? = null
    var otpLayout: LinearLayout? = null
    var corporateInputLayout: TextInputLayout? = null
    var cghsLayout: LinearLayout? = null
    private var isExistingPatient = false
    var corporateLayout: LinearLayout? = null
    var otpBar: LplOTPBar? = null
    /**
     * Patient type code used in the payloads. 2 leads into the corporate and CGHS branches and 3
     * into the category branches. For other values, updatePatient sends 1 or 0 by age, and
     * validateAndSubmit turns 0 into 1 at or above StorageDirs.seniorCitizenAge. finishWithResult
     * treats -1 as "keep the stored type". bindPatientItem sets it when a patient-type config
     * matches the stored patient.
     */
    var patientType = 0

    var dependentProfileRadio: RadioButton? = null
    private var titleConfigs: List<ConfigEntity>? = null

    var otherRadio: RadioButton? = null
    private var relationConfigs: List<ConfigEntity>? = null
    var genderGroup: RadioGroup? = null
    private var cghsConfigs: List<ConfigEntity>? = null
    var phoneLayout: LplTextInputLayout? = null
    var categoryConfigs: List<ConfigEntity>? = null
    private var addressLayout: LplTextInputLayout? = null
    var isCorporate: Boolean = false
    /** Set once the user has switched the patient type on this screen. */
    var isTypeChanged: Boolean = false
    var dobLayout2: LplTextInputLayout? = null
    /**
     * Together with isCorporate, this picks which type button updateTypeButtons highlights, with
     * CGHS winning when both are true. It also picks the branches taken in updatePatient,
     * validateAndSubmit and validateCorporateFields. bindPatientItem makes exactly one of the two
     * true for a type 2 patient.
     */
    var isCghs: Boolean = false
    private var infoText: TextView? = null
    private var patientToEdit: PatientItem? = null
    private var subtitleText: TextView? = null
    var patientId: String? = null
    private var footerText: TextView? = null
    var corporateEmailEditText: EditText? = null
    private var isCghsAllowed = false
    var lplRelationEditText: EditText? = null
    var addPatientResponse: AddPatientResponse? = null
    private var relationInput: EditText? = null
    private var hasPatientResultObserver = false

    var emailInput: EditText? = null
    private var idTypeId: String? = null
    var browseEditText: EditText? = null
    /**
     * Becomes true once proceedAfterDocumentCheck or submitProfileUpdate find uploadedFiles empty.
     * validateAndSubmit then saves the CGHS documents or updates the patient instead of uploading
     * again. validateCorporateFields also accepts a CGHS company without a newly picked file while
     * this is true.
     */
    var documentsPending = false
    var attachment1ImageView: ImageView? = null
    private var isDependent = false
    var attachment2ImageView: ImageView? = null
    var clearButton: ImageButton? = null
    /**
     * Patient types accepted by the lab item from the "labItemDetails" extra. When null,
     * validateAndSubmit skips its type check, and both setupCorporateLink and
     * showMemberConfirmation treat type 2 as allowed. A non-null list without 2 blocks the switch
     * to corporate in setupCorporateLink.
     */
    var allowedPatientTypes: List<Int>? = null
    private var deleteButton: ImageButton? = null
    private var cameraButton: ImageButton? = null
    var backCard: CardView? = null
    lateinit var maleImageView: ImageView
    var corporateRelationIdCard: CardView? = null
    /**
     * Queue for uploads made under any request code other than 2013. The upload result removes
     * index 0 after each success, so the list drains front to back.
     */
    val uploadedFiles = ArrayList<UploadFileItem>()
    /**
     * Queue for uploads made under request code 2013. onDocumentAction drops entries whose title
     * matches a removed path. updatePatient uploads from this queue first and builds no update
     * request while it holds anything.
     */
    val pendingUploads = ArrayList<UploadFileItem>()
    val imagePicker: ImagePicker by lazy { ImagePicker(this) }

    /**
     * A single lazily created OTP dialog, reused by requestConsentOtp and by the 7000, 7002 and
     * family-member results. Because the same instance is kept, isAdded tells whether it is
     * showing, and that check keeps it from being shown a second time.
     */
    private val dialogProvider = lazy(DefaultProviderFactory)
    // Document lists
    val profileDocuments = ArrayList<DocumentItem>()
    /**
     * Backing list for both DocumentAdapters, including one empty placeholder item that serves as
     * the "add" slot. PatientDocumentsResponse rebuilds it, and onDocumentAction edits it by
     * index.
     */
    val documentItems = ArrayList<DocumentItem>()
    /**
     * onDocumentAction removes entries whose name matches a removed path.
     */
    private val uploadedDocuments = ArrayList<DocumentItem>()
    /**
     * Documents of the doctor category. updatePatient sends them, without duplicate paths, when
     * the computed patient type is 1.
     */
    val addressDocuments = ArrayList<DocumentItem>()
    /**
     * Sent, without duplicate paths, as the last document group in each branch of updatePatient,
     * and as "others" in the 8005 payload. When not empty, it also suppresses the other-documents
     * prompt in the update flow and keeps the corporate container visible in setupCorporateLink.
     */
    val removedDocuments = ArrayList<DocumentItem>()
    /**
     * Documents whose type equals idTypeThree. updatePatient sends them as the second document
     * group for type 2 patients.
     */
    val corporateDocuments = ArrayList<DocumentItem>()
    /**
     * For type 3 patients, bindPatientItem copies this from the stored isPatientTypeValidated.
     * validateCorporateFields lets type 3 through only when this and isCorporate are both true.
     */
    var isNewPatient: Boolean = false
    var currentStep = 0

    private val nameTextProvider = lazy(NewInstanceProvider)

    /**
     * Each category value is looked up from categoryConfigs, which the 4010 result fills, on its
     * first read and is then kept. PatientDocumentsResponse compares each document's numeric type
     * against these values in order.
     */
    private val othersCategory by lazy {
        PatientUtils2.getDocsConfigValue("others", categoryConfigs)
    }

    private val corporateCategory by lazy {
        PatientUtils2.getDocsConfigValue(
            "corporate",
            categoryConfigs
        )
    }

    private val idTypeTwo by lazy {
        PatientUtils2.getDocsConfigValue(
            "lpl_employee",
            categoryConfigs
        )
    }

    private val idTypeThree by lazy {
        PatientUtils2.getDocsConfigValue(
            "senior_citizen",
            categoryConfigs
        )
    }

    private val doctorCategory by lazy {
        PatientUtils2.getDocsConfigValue(
            "doctor",
            categoryConfigs
        )
    }

    private val name by lazy { nameEditText?.text.toString() }
    private val dob by lazy { dobEditText?.text.toString() }
    lateinit var netrualImageView: ImageView
    var nameInputLayout: LplTextInputLayout? = null
    var dobInputLayout: LplTextInputLayout? = null
    var cghsContainer: LinearLayout? = null
    var otpStatusTextView: AppCompatTextView? = null
    lateinit var viewModel: PatientHomeViewModel
    var resendOtpTextView: AppCompatTextView? = null
    lateinit var mCorporateHandler: CorporateHandler
    /**
     * Set by a successful LplDiscountResponse, together with lplId, which is taken from
     * belongsToView at that moment.
     */
    var isLplIdValidated: Boolean = false
    var configEntities: List<ConfigEntity>? = null
    var typeConfigs: List<ConfigEntity>? = null
    var cityConfigs: List<ConfigEntity>? = null
    var patientItem: PatientItem? = null
    var lplId: String? = null
    var addressEditText1: EditText? = null
    var cghsAllowed: Boolean = false
    /**
     * Collects documents whose type matches none of the category values, plus files uploaded under
     * 2013. Type 3 updates send it. After an 8009 or 8010 result, a non-empty list triggers the
     * follow-up 2014 update, and that result clears it.
     */
    val consentDocuments = ArrayList<DocumentItem>()
    val idTypeTwoDocuments = ArrayList<DocumentItem>()
    var governmentId: String? = null
    // Form fields
    var isMale: Boolean = false
    var isFemale: Boolean = false


    // UI
    val uploadFileAdapter: UploadFileAdapter<UploadFileItem> by lazy { UploadFileAdapter<UploadFileItem>() }
    var photoImageView: ImageView? = null
    var uploadProgressLayout: FrameLayout? = null
    var saveButton: Button? = null


    var documentImageView: ImageView? = null
    var cardImageView: ImageView? = null

    var cameraBtn: ImageButton? = null
    var galleryBtn: ImageButton? = null
    var clearBtn: ImageButton? = null
    var companySearchLayout: TextInputLayout? = null

    val otpFragment: OtpFragment by lazy { OtpFragment() }
    var categoryCard: CardView? = null
    var relationCard: CardView? = null
    var contentLayout: LinearLayout? = null
    var optionsLayout: LinearLayout? = null
    var categoryRecyclerView: RecyclerView? = null
    var corporateDocRecyclerView: RecyclerView? = null
    var relationLabelTextView: AppCompatTextView? = null


   /**
    * Integer resource compared with DocumentItem.imageType to decide whether an empty "add" slot
    * is appended to documentItems. It is read once, on first use.
    */
   val maxFileCount: Int by lazy { resources.getInteger(R.integer.max_file_count) }
    var corporateIdEditText: EditText? = null
    var dateEditText: EditText? = null
    var ageEditText: EditText? = null
    var extraInfoEditText: EditText? = null
    var noteEditText: EditText? = null
    var isNeutral = false
    var idNumber: String? = null
    var addressEditText2: EditText? = null
    var addCorporateTypeNoteView: TextView? = null

    var corporateLabel: TextView? = null
    private var otpBox: LinearLayout? = null
    private var neutralIcon: ImageView? = null
    private var cornerIcon: ImageView? = null
    private var pinCodeInput: EditText? = null
    private var emailGroup: LplTextInputLayout? = null
    private var otpFrame: FrameLayout? = null
    private var aadhaarEditText: EditText? = null
    private var clearAadhaar: ImageView? = null
    private var corporateEditText: EditText? = null
    private var aadhaarVerifiedIcon: ImageView? = null
    private var corporateIconList: RecyclerView? = null

    var corporateDialogPending = false
    var mobileEditText: EditText? = null
    var submitButton: Button? = null
    var corporateFrame: FrameLayout? = null
    var documentDateEditText: EditText? = null
    var organisationEditText: EditText? = null
    var headerImageView: ImageView? = null
    var corporateDetailsLayout: LinearLayout? = null
    var organisationInputLayout: TextInputLayout? = null
    var categoryDetailsLayout: LinearLayout? = null
    /**
     * When true, selectCategory neither shows the submit button nor attaches its click listener.
     */
    var hideSubmitButton = false
    var maleRadioButton: RadioButton? = null
    var genderRadioGroup: RadioGroup? = null
    var mobileInputLayout: LplTextInputLayout? = null
    /**
     * Set by the 2015 result. onSubmit accepts a mobile number other than the logged-in one only
     * when both this and isOtpVerified are true.
     */
    var isOtpSent = false
    /**
     * Sent as lplRelation for type 3 registrations.
     */
    var categoryType: String? = null
    var categoryNumberEditText: EditText? = null
    var referenceEditText: EditText? = null
    /**
     * When true, the type 2 registration payload in showMemberConfirmation carries only the
     * invoice account and organisation, without auth type, e-mail or auth date.
     */
    var skipCorporateAuth = false
    var clearImageView: ImageView? = null
    var isCategorySelected = false
    var verifiedImageView: ImageView? = null
    val documents: ArrayList<DocumentItem> = ArrayList()
    /**
     * When true, showMemberConfirmation offers the corporate request once before confirming a
     * non-family member, then resets this to false.
     */
    var shouldAskCorporate = false
    var selectedPosition = 0

    lateinit var personalProfileRadio: RadioButton
    var dependentContainer: LinearLayout? = null
    var addressLabel: TextView? = null
    var attachmentHint2View: TextView? = null
    var patientTypeContainer: LinearLayout? = null
    var selectedFilesRecyclerView: RecyclerView? = null
    var tilRelation: LplTextInputLayout? = null
    var tvAddCorporateTypeNote: TextView? = null
    var firstNameLayout: LplTextInputLayout? = null
    var attachmentSize1TextView: TextView? = null
    var otherDocsLayout: LinearLayout? = null
    var corpDocsLayout: LinearLayout? = null
    var note1TextView: TextView? = null
    var otherDocsRecyclerView: RecyclerView? = null
    var note2TextView: TextView? = null
    var patientTypeTextView: TextView? = null
    var consentCheck: CheckBox? = null
    var declarationCheck: CheckBox? = null
    var nextButton: AppCompatTextView? = null
    var resendOtp: AppCompatTextView? = null
    lateinit var patientViewModel: ProfileViewModel
    var verifyCorporateButton: Button? = null
    var verifyLplEmployeeButton: Button? = null
    var patientValidationLayout: FrameLayout? = null
    var docValidTillEditText: EditText? = null
    var lplEmployeeIdEditText: EditText? = null
    var companyEditText: EditText? = null
    var patientTypeEditText: EditText? = null
    var closeImageView: ImageView? = null
    var lplValidationLayout: LinearLayout? = null
    var otpBarContainer: LinearLayout? = null
    var otpBarLayout: LplOTPBar? = null
    var myProfileRadio: RadioButton? = null
    var relationSelfGroup: RadioGroup? = null
    var corporateEmailLayout: LplTextInputLayout? = null
    var corporateRelationLayout: LplTextInputLayout? = null
    var patientTypeLayout: LplTextInputLayout? = null
    var attachmentHint1View: TextView? = null
    var corporateRelationEditText: EditText? = null
    var corporateRelationIdEditText: EditText? = null
    var cghsPlasticIdEditText: EditText? = null
    var delete1Button: ImageButton? = null
    var delete2Button: ImageButton? = null
    var corporateSelfIdCard: CardView? = null
    private var corporateNameLabel: AppCompatTextView? = null


    companion object {
        /**
         * onActivityResult forwards this request code to the image picker whatever the result code
         * is.
         */
        const val requestCode = 0

        @JvmStatic
        fun refreshCghsNote(activity: AddUpdatePatientActivity) {
            if (activity.uploadFileAdapter.itemCount > 0) {
                activity.cghsNoteText?.text = activity.getString(R.string.cghs_note_3)
                activity.cghsHintText?.hide()
            } else {
                activity.cghsNoteText?.text = activity.getString(R.string.cghs_note_1)
                activity.cghsHintText?.showView()
            }
        }

        @JvmStatic
        fun calculateAge(dob: String, asOnDate: String): Age {

            // An empty date returns an all-zero Age without parsing, so callers reading years get
            // 0.
            if (dob.isEmpty()) return Age(0, 0, 0)

            return PatientUtils.parseAge(dob, asOnDate)
        }

        // Placeholder entry for the "add document" slot of the list
        @JvmStatic
        fun createEmptyDocument(): DocumentItem {
            // All fields are null except the last, which is 0. setupDocumentAdapter recognises
            // this slot by its null path and name.
            return DocumentItem(null, null, null, null, null, null, 0)
        }

        @JvmStatic
        fun startDelayedUpdate(activity: AddUpdatePatientActivity) {
            // refreshCghsNote runs 100 ms later on lifecycleScope, so the call is cancelled if the
            // activity is destroyed first.
            activity.lifecycleScope.launch {
                delay(100L)
                refreshCghsNote(activity)
            }
        }
    }

    /**
     * onCreate calls this for both adapters, and both are given the same documentItems list. A
     * removal made through one adapter's callback therefore changes what the other shows once
     * setDocuments is called on it.
     */
    fun setupDocumentAdapter(adapter: DocumentAdapter) {
        // A placeholder is added to the shared documentItems list only when it holds none yet, so
        // calling setup twice leaves a single empty slot.
        if (documentItems.none { it.path == null && it.name == null }) {
            documentItems.add(createEmptyDocument())
        }
        adapter.setDocuments(documentItems)

        // Opens the image selection sheet for the tapped slot
        adapter.onPositionClick = { index: Int ->
            val fragment = ImageSelectionFragment()
            imagePicker.onImageReady = UploadResultCallback(fragment, this, index)
            fragment.imageSelectionHelper = imagePicker
            fragment.show(supportFragmentManager, "AddUpdatePatientActivity")
        }

        // Tapping a stored document previews it by its path; no UploadFileItem is involved.
        adapter.onPathSelected = { path: String? ->
            loadDocumentImage(null, path)
        }

        // Removal touches three lists: pending uploads whose title matches the path, the item at
        // index in documentItems, and uploaded documents whose name matches. If removeAt throws,
        // the exception is printed and the uploadedDocuments step is skipped, but the placeholder
        // check and the adapter refresh below still run.
        adapter.onDocumentAction = { index: Int, path: String? ->
            try {
                pendingUploads.removeIf(PredicateAdapter5(UploadTitleMatcher(path.orEmpty())))
                if (documentItems.isNotEmpty()) {
                    documentItems.removeAt(index)
                }
                uploadedDocuments.removeIf(FunctionPredicate(DocumentNameMatcher(path.orEmpty())))
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
            val sameTypeDocuments = documentItems.filter { it.imageType == maxFileCount }
            // Keep an empty slot available while at most one document of this type is left
            if (sameTypeDocuments.size <= 1) {
                documentItems.add(createEmptyDocument())
            }
            adapter.setDocuments(documentItems)
        }
    }

    /**
     * Dispatches a result first on its state (loading, success, error), then on the response body
     * type, and inside most types on result.requestCode. A success body of a type with no branch
     * is ignored, and so is a code with no case.
     */
    override fun <T> handleApiResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading -> showLoadingMessage(this)
            is Result2.Success<*> -> {
                when (val body = result.responseData) {
                    is AddPatientResponse -> {
                        // Only a 200 status continues. The response and its consentPatientId are
                        // kept for later steps. For CGHS, with nothing pending the picked files
                        // upload under 8009; otherwise the pending queue uploads under 2013. With
                        // CGHS allowed and nothing pending, the 8005 profile update runs directly.
                        // Otherwise pending files upload first, and with none left
                        // handleAddPatientResponse finishes the flow.
                        if (body.status == 200) {
                            addPatientResponse=body
                            patientId = body.data?.consentPatientId
                            if (isCghs) {
                                if (pendingUploads.isEmpty()) {
                                    uploadDocument(8009)
                                } else {
                                    uploadDocument(2013)
                                }
                            } else if (cghsAllowed) {
                                if (pendingUploads.isEmpty()) {
                                    submitProfileUpdate(8005)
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
                        // Progress is dismissed for each BaseResponse before its status is
                        // checked. A non-200 status does nothing further.
                        dismissProgressAfter(250)
                        if (body.status == 200) {
                            when (result.requestCode) {

                                // Marks the OTP as sent, which onSubmit requires, and shows the
                                // OTP entry row. The server message is preferred over the default
                                // text.
                                2015 -> {
                                    CommonUtils.showLongToast(this, body.message ?: getString(R.string.otp_sent_message))
                                    otpLayout?.visibility = View.VISIBLE
                                    isEmailVerified = true
                                    isOtpSent = true
                                }

                                2008 -> {
                                    CommonUtils.showLongToast(this, body.message ?: getString(R.string.otp_verified))
                                    isOtpVerified = true
                                    // After a verified OTP, the four digit fields are disabled and
                                    // the refresh button loses its listener, so the verified code
                                    // cannot be edited or refreshed from the bar.
                                    otpBar?.let { bar ->
                                        bar.otpDigit1.isEnabled = false
                                        bar.otpDigit2.isEnabled = false
                                        bar.otpDigit3.isEnabled = false
                                        bar.otpDigit4.isEnabled = false
                                        bar.findViewById<ImageButton>(R.id.btnOtpRefresh).setOnClickListener(null)
                                    }
                                    resendOtpTextView?.visibility = View.INVISIBLE
                                    otpStatusTextView?.visibility = View.VISIBLE
                                    otpStatusTextView?.text = getString(R.string.verified)
                                    otpStatusTextView?.isEnabled = false
                                }

                                7000 -> {
                                    CommonUtils.showLongToast(this, body.message ?: "")
                                    // Requests the consent OTP only while the OTP
                                    // fragment is not attached, so a second request isn't sent
                                    // while it is showing.
                                    if (!dialogProvider.value.isAdded) requestConsentOtp()
                                }

                                // If the OTP dialog is showing, it is reset: its verify button is
                                // enabled again and the entered digits are cleared. The success
                                // fragment is then shown as non-cancelable with the member's name,
                                // and its dismissal goes through ShowMessageAndReset with this
                                // result.
                                7002 -> {
                                    if (dialogProvider.value.isAdded) {
                                        val fragment = dialogProvider.value
                                        fragment.binding?.verifyButton?.isEnabled = true
                                        fragment.onOtpCleared()
                                        dialogProvider.value.binding?.otpBar?.clearOtp()
                                    }

                                    sendPatientRegistered()
                                    val successFragment = FamilyConsentSuccessFragment()
                                    successFragment.memberName = nameEditText?.text?.toString()
                                    successFragment.isCancelable = false


                                    successFragment.onDismiss = ShowMessageAndReset(successFragment, result,this)

                                    successFragment.show(
                                        supportFragmentManager,
                                        FamilyConsentSuccessFragment::class.java.simpleName
                                    )

                                }

                                // Corporate e-mail accepted. The validation data written by
                                // validateCorporateEmail goes to a non-cancelable
                                // OtpVerificationFragment under "authData" with the
                                // "validateConsent" mode. VerificationLambda receives the handler
                                // and the same data for the verification outcome.
                                2007 -> {
                                    val validationData = mCorporateHandler.validationData
                                    val message = getString(R.string.otp_sent_to_email)
                                    CommonUtils.showLongToast(this, message)
                                    val authFragment = OtpVerificationFragment()
                                    val bundle = Bundle().apply {
                                        putParcelable("authData", validationData)
                                        putString("OTP", "validateConsent")
                                    }
                                    authFragment.arguments = bundle
                                    authFragment.onResult =
                                        VerificationLambda(mCorporateHandler, validationData, this)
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

                        // ProfileUpdateResponse steps, chosen by code. 2014 is the follow-up
                        // update after an 8009 or 8010 result. It clears consentDocuments and
                        // opens the patient through PatientSelectCoroutine once the activity is
                        // resumed.
                        when { result.requestCode==2014 -> {
                                consentDocuments.clear()
                                val patientItem = body.data
                                lifecycleScope.launchWhenResumed(
                                    PatientSelectCoroutine(
                                        this@AddUpdatePatientActivity,
                                        patientItem
                                    )
                                )
                            }

                    // The toast appears before the status check, whatever the status. Only a 200
                    // status with data finishes the activity with the updated patient.
                    result.requestCode==8002||result.requestCode==8006 -> {
                                dismissProgressAfter(250)
                                CommonUtils.showLongToast(this, (getString(R.string.profile_updated_msg)))
                                if (body.status == 200) {
                                    body.data?.let { finishWithResult(it) }
                                }
                            }

                    // The 8005 corporate update is followed by handleAddPatientResponse, using the
                    // response kept from the add call.
                    result.requestCode==8005->{
                                        dismissProgressAfter(250)
                                handleAddPatientResponse(addPatientResponse)
                            }

                    // CGHS document results. With no consent documents, the patient is opened
                    // directly. Otherwise profileDocuments is cleared and a 2014 update sends the
                    // consent documents; that result then opens the patient.
                    result.requestCode==8009||result.requestCode==8010 -> {
                                dismissProgressAfter(250)
                                if (consentDocuments.isEmpty()) {
                                    lifecycleScope.launchWhenResumed(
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
                        // Config lists are cast without a check, and each code writes its own
                        // field.
                        dismissProgressAfter(250)
                        when (result.requestCode) {

                            4001 -> {
                                configEntities = body as List<ConfigEntity>
                                // An empty patient-type list triggers a cart fetch. Otherwise, in
                                // the update flow, the patient is bound a second time. The first
                                // bind in onCreate ran before configEntities existed, and
                                // bindPatientItem needs them to resolve the patient-type label and
                                // patientType.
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
                                // Name and DOB editability depend on the demographic limits in
                                // cityConfigs and on the loaded patient.
                                nameInputLayout?.isEnabled =
                                    PatientUtils2.isNameBelowThreshold(cityConfigs, patientItem)

                                // DOB stays editable when the stored patient data allows it or holds the placeholder date
                                dobInputLayout?.isEnabled =
                                    (if (patientItem?.isSamePhoneNumber != false) {
                                        // DOB rule. It is false for a patient with a different
                                        // phone number. For a non-empty patient, it is false for
                                        // ABHA users or an empty config list; otherwise it is true
                                        // when the configured "dob" value is greater than the
                                        // stored demographicInfo.dob, with a missing stored value
                                        // counting as -1. It is true for an empty patient.
                                        // Example: config 2 and stored 1 gives true; config 1 and
                                        // stored 1 gives false. The placeholder date "01-01-1900"
                                        // enables the field in any case.
                                        if (!PatientUtils2.isPatientEmpty(patientItem)) {
                                            if (patientItem?.isABHAUser == true || cityConfigs?.isEmpty() == true) {
                                                false
                                            } else {
                                                PatientUtils2.getDemographicLabelValue(
                                                    "dob",
                                                    cityConfigs
                                                ) > (patientItem?.demographicInfo?.dob ?: -1)
                                            }
                                        } else {
                                            true
                                        }
                                    } else {
                                        false
                                    }) || (patientItem?.getDOB() == "01-01-1900")


                                val totalMale = PatientUtils2.isGenderBelowThreshold(cityConfigs, patientItem)

                                // The threshold enables or disables the gender icons only for a
                                // FAMILY relation; other relations keep the icons' current state.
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
                                // Feeds the lazy category values that sort
                                // PatientDocumentsResponse entries. Those values keep whatever
                                // this list holds when they are first read.
                                categoryConfigs = body as List<ConfigEntity>
                            }
                        }

                    }

                    is LplDiscountResponse -> {
                        // A validated employee id locks the id and relation fields and hides the
                        // cancel button. A non-200 status leaves them editable.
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
                                // Only the first patient in the list is used.
                                val patient = body.data?.patientList!![0]
                                
                                // With "testSelection", the incoming extras plus this patient open
                                // BookATestActivity, and this screen finishes. Otherwise the
                                // patient is returned to the caller.
                                if (intent.extras?.getBoolean("testSelection") == true) {

                                    sendPatientRegistered()

                                    // Intent.getExtras returns a copy, so these puts affect only
                                    // the bundle handed to the next activity.
                                    val bundle = intent.extras
                                    bundle?.putString("screenFlow", intent.extras?.getString("screenFlow"))
                                    bundle?.putParcelable("familyMember", patient)
                                    startActivityWithAnim(
                                        BookATestActivity::class.java,
                                        bundle,
                                        intentFlags = arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK),
                                        finishAffinity = false
                                    )
                                    finish()

                                } else {
                                    finishWithResult(patient)
                                }

                            }
                        }
                    }

                    is PatientDocumentsResponse -> {


                        // Only documentItems is cleared here. The category lists keep what they
                        // already hold, so a repeated response appends again; updatePatient
                        // removes duplicate paths when it sends them.
                        documentItems.clear()
                        body.data?.forEach { data ->

                            documentItems.add(
                                DocumentItem(
                                    data.path,
                                    data.name,
                                    id = data.id,
                                    imageType = ( data.type?.toIntOrNull()),
                                    url = ( data.url)
                                )
                            )

                            // A non-numeric type becomes null, so the entry keeps a null
                            // imageType. A value equal to none of the category values goes to
                            // consentDocuments.
                            when (data.type?.toIntOrNull()) {

                                corporateCategory -> {
                                    profileDocuments.add(
                                        DocumentItem(
                                            path = data.path,
                                            name = data.name
                                        )
                                    )
                                }

                                idTypeTwo -> {
                                    idTypeTwoDocuments.add(
                                        DocumentItem(
                                            path = data.path,
                                            name = data.name
                                        )
                                    )
                                }
                                idTypeThree-> {
                                    corporateDocuments.add(
                                        DocumentItem(
                                            path = data.path,
                                            name = data.name
                                        )
                                    )
                                }
                                doctorCategory -> {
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

                        // With documents present and a corporate or CGHS patient, the CGHS
                        // container is shown and the corporate one hidden; otherwise the corporate
                        // container is shown. The visibility set here decides below which adapter
                        // receives the list.
                        if (documentItems.isNotEmpty() && (isCorporate || isCghs)) {
                            cghsContainer?.let { CommonUtils.showView(it) }
                            corporateContainer?.let{ CommonUtils.hide(it) }
                        } else {
                            corporateContainer?.let { CommonUtils.showView(it) }
                        }

                        // Appends an empty slot when at most one document has imageType equal to
                        // maxFileCount. For example, 0 or 1 matching items add a slot, while
                        // 2 or more add none.
                        if(documentItems.filter { it.imageType == maxFileCount }.size<=1){
                            documentItems.add(createEmptyDocument())
                        }

                        // A visible corporate container sends the list to the other-docs adapter;
                        // otherwise the corporate other-docs adapter gets it.
                        if(corporateContainer?.visibility == View.VISIBLE){
                            otherVerifyDocumentAdapter.setDocuments(documentItems)
                        }else{
                            otherCorpVerifyDocumentAdapter.setDocuments(documentItems)
                        }

                    }

                    is DocumentUploadResponse -> {


                        // Only a 200 status with data continues the upload chain; anything else
                        // stops it where it is.
                        if (body.status == 200) {
                            body.data?.let {
                                if (isCghs) {
                                    when (result.requestCode) {
                                        // CGHS pending queue: the uploaded name goes to
                                        // consentDocuments and the head is removed. The next
                                        // pending file then uploads, or, once the queue is empty,
                                        // proceedAfterDocumentCheck continues as 8009.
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
                                            // CGHS picked files: the name goes to profileDocuments
                                            // and the head of uploadedFiles is removed.
                                            // proceedAfterDocumentCheck then uploads the next file
                                            // under the same code or moves on.
                                            profileDocuments.add(DocumentItem(path = it.fileName, name = it.fileName))
                                            if (uploadedFiles.isNotEmpty()) uploadedFiles.removeAt(0)
                                            proceedAfterDocumentCheck(result.requestCode)
                                        }
                                    }
                                } else {
                                    if (result.requestCode == 2013) {
                                        // Non-CGHS pending queue. After the last file, a patient
                                        // without CGHS permission and with no picked files is
                                        // updated under 8002. Otherwise the corporate update runs
                                        // as 8006 in the update flow or 8005 in the add flow.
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
                                        // The document name is read before the head is removed
                                        // below, so it describes the file just uploaded:
                                        // "Corporate ID" for imageType 1, otherwise the browse
                                        // field text. The id is the trimmed address field, or null
                                        // when blank.
                                        profileDocuments.add(
                                            DocumentItem(
                                                it.fileName,
                                                if (uploadedFiles.firstOrNull()?.imageType == 1) {
                                                    "Corporate ID"
                                                } else {
                                                    browseEditText?.text?.toString()?.trim()
                                                },
                                                id = addressEditText1?.text?.toString()?.trim()
                                                    ?.takeIf { number -> number.isNotEmpty() }
                                            )
                                        )
                                        if (uploadedFiles.isNotEmpty()) uploadedFiles.removeAt(0)
                                        // submitProfileUpdate uploads the next picked file under
                                        // the same code, or sends the update when none are left.
                                        submitProfileUpdate(result.requestCode)
                                    }
                                }
                            }
                        }
                    }

                    is PatientExistResponse -> {
                        dismissProgressAfter(250)
                        if (body.status == 200) {

                            // A new patient goes through onSubmit. An existing patient matching
                            // the logged-in number is refused with an alert. Any other existing
                            // patient is selected and added as a family member.
                            if (body.data?.patientExists == false) {
                                onSubmit()
                            } else{
                            if (body.data?.patientExists == true) {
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
                            // The consent OTP dialog opens only when it is not already showing.
                            if (!dialogProvider.value.isAdded) requestConsentOtp()
                        }

                    }

                    is Response<*> -> {
                        // After the body is passed to persistConfigData, the patient-type configs
                        // are requested again under 4001.
                        persistConfigData(body)
                        fetchDocuments(4001, "patient_type")

                    }

                }
            }

            is Result2.Error -> {
                dismissProgressAfter(250)
                // Inside run, message is the error body's own field. A null error body goes to the
                // base handling.
                result.errorBody?.run {
                    when (result.requestCode) {

                        // 5005 shows an alert, and 2008 and the profile-update codes show a toast.
                        // Any other code falls back to BaseActivity's handling.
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

            else -> {}
        }

    }








    /**
     * Builds the family-member request from the form: the DOB is converted from dd-MM-yyyy to
     * yyyy-MM-dd, the number comes from idInput, and the country code is a fixed "+91". On
     * success, handleApiResult's AddFamilyMemberResponse case opens the consent OTP dialog.
     */
    fun addFamilyMember() {
        val gender = getGenderCode()
        var dob = dobEditText?.getText()?.toString()?.trim() ?: ""
        dob = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dob, false)
        val name = nameEditText?.getText()?.toString()?.trim()
        val relation = relationEditText?.getText()?.toString()?.trim()
        val idNumber = idInput?.getText()?.toString()?.trim()
        val attr = AddFamilyAttributes(gender, dob, name, idNumber, relation, "+91")
        val request = AddFamilyMemberRequest(attr)
        viewModel.addFamilyMember(request).observe(this, ViewModelObserverForwarder(this))
    }

    // With resetAll every gender icon is enabled, otherwise the icons of the unselected genders are disabled
    fun updateGenderIcons(resetAll: Boolean) {
        // With resetAll false and no gender flag set, no icon changes.
        if (resetAll) {
            CommonUtils.setSelectedState(maleImageView, true, 2)
            CommonUtils.setSelectedState(femaleImageView, true, 2)
            CommonUtils.setSelectedState(netrualImageView, true, 2)
        } else if (isMale) {
            CommonUtils.setSelectedState(maleImageView, true, 2)
            CommonUtils.setSelectedState(femaleImageView, false, 2)
            CommonUtils.setSelectedState(netrualImageView, false, 2)
        } else if (isFemale) {
            CommonUtils.setSelectedState(femaleImageView, true, 2)
            CommonUtils.setSelectedState(maleImageView, false, 2)
            CommonUtils.setSelectedState(netrualImageView, false, 2)
        } else if (isNeutral) {
            CommonUtils.setSelectedState(netrualImageView, true, 2)
            CommonUtils.setSelectedState(maleImageView, false, 2)
            CommonUtils.setSelectedState(femaleImageView, false, 2)
        }
    }

    /**
     * The request code picks the case in handleApiResult's list branch. onCreate pairs the codes
     * as 4001 patient types, 4005 salutations, 4009 demographic limits and 4010 document
     * categories.
     */
    fun fetchDocuments(requestCode: Int, query: String) {
        viewModel.fetchTestDetails(requestCode, query).observe(this, ViewModelObserverForwarder(this))
    }

    // 0 for male, 1 for female, 2 otherwise
    fun getGenderCode(): Int {
        // The flags are checked in order, so male wins if more than one is true.
        return if (isMale) 0 else if (isFemale) 1 else 2
    }

    /**
     * Edit mode wires the corporate section's listeners and shows the company search.
     * corporateLayout and uploadProgressLayout follow isCghs and isCorporate only when a corporate
     * item is selected. Leaving edit mode resets isCghs, isCorporate and cghsAllowed, redraws the
     * type buttons, hides the corporate and CGHS sections and clears the gender radio group.
     */
    fun setEditMode(isEditMode: Boolean) {

        if (isEditMode) {
            if(mCorporateHandler.corporateItem!=null){
                corporateLayout?.let { CommonUtils.setVisibleIf(it,isCghs) }
                uploadProgressLayout?.let { CommonUtils.setVisibleIf(it,isCorporate) }
            }
            cghsLayout?.let { CommonUtils.hide(it) }
            clearBtn?.let { CommonUtils.showView(it) }
            companySearchLayout?.let { CommonUtils.showView(it) }
            companySearchLayout?.isEnabled = true
            addPhotoButton?.setOnClickListener(ButtonClickListener2(this, 0))
            corporateIdEditText?.setOnClickListener(MultiClickListener(this, 1))
            cancelButton?.setOnClickListener(OrderClickListener(this, 1))
            dateEditText?.setOnClickListener(RelationClickListener(this, 1))
            ageEditText?.setOnClickListener(SecondaryClickListener(this, 1))
            cardImageView?.setOnClickListener(ViewClickListener2(this, 0))
            documentImageView?.setOnClickListener(ViewClickDispatcher(this, 0))
            cameraBtn?.setOnClickListener(AttachmentRemoveListener(this, 1))
            galleryBtn?.setOnClickListener(DispatchClickListener3(this, 0))
            categoryCard?.setOnClickListener(MultiActionClickHandler(this, 0))
            relationCard?.setOnClickListener(DialogClickHandler(this, 0))
            genderGroup?.setOnCheckedChangeListener(PatientFormRadioListener(this))
            startDelayedUpdate(this)
        }
        else {
            isCghs = false
            isCorporate = false
            cghsAllowed = false

            updateTypeButtons()
            companySearchLayout?.let { CommonUtils.hide(it) }
            clearBtn?.let { CommonUtils.hide(it) }

            corporateLayout?.let { CommonUtils.hide(it) }
            uploadProgressLayout?.let { CommonUtils.hide(it) }
            cghsLayout?.let { CommonUtils.hide(it) }
            genderGroup?.clearCheck()
        }


    }


    fun updatePatient(requestCode: Int) {
        // Pending files are uploaded before the profile is updated
        if (pendingUploads.isNotEmpty()) {
            // uploadDocument returns before the upload finishes. The upload results continue the
            // chain, which can come back here once the queue is empty.
            uploadDocument(2013)
            return
        }

        val attributes = Attributes()

        // Falls back to the patient id stored in SecurePreferences when none has been bound.
        val pid = patientId ?: SecurePreferences.getInstance().getString("patientId")
        attributes.patientId = pid

        val dobRaw = dobEditText?.getText().toString().trim()
        val ageResult = calculateAge(dobRaw,"dd-MM-yyyy")

        // Name and DOB are sent only when they differ from the loaded patient. The DOB also needs
        // a stored DOB to compare against and is converted to yyyy-MM-dd.
        val fullName = nameEditText?.getText()?.toString()?.trim()
        val oldName = PatientUtils.getFullName(patientItem)
        if (fullName != null && fullName != oldName) attributes.name = fullName

        val oldDob = patientItem?.getDOB()
        if (oldDob != null && oldDob != dobRaw) {
            val isoDob = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dobRaw, false)
            attributes.dob = isoDob
        }

        // A blank e-mail is sent as null.
        attributes.email = emailEditText?.getText()?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        attributes.relationType = relationEditText?.getText()?.toString()?.trim()

        val genderCode = getGenderCode()
        attributes.gender = genderCode

        // Documents are sent without duplicate paths
        when (patientType) {
            2 -> {
                // CGHS with the corporate section hidden keeps the stored patient type and sends
                // only the documents.
                if (isCghs && corporateLayout?.visibility == View.GONE) {
                    attributes.patientType = patientItem?.patientType
                    val filteredDocs = corporateDocuments.distinctBy { it.path }
                    val filteredRemovedDocs = removedDocuments.distinctBy { it.path }
                    attributes.patientTypeInfo = PatientTypeInfo(
                        documents = zalberen.com.zalberen.network.request.profile.update.Documents(
                            null, filteredDocs, null, null, null, filteredRemovedDocs
                        )
                    )
                } else {
                    // Corporate: the auth type, e-mail and message come from the corporate
                    // handler, and the current time is used as the auth date.
                    attributes.patientType = patientType
                    val corpInfo = mCorporateHandler.validationData
                    val authType = corpInfo.authType
                    val email = mCorporateHandler.validationData.email
                    val timestamp = DateTimeUtils.formatTimestampIso(null)
                    val corpInfoMsg = mCorporateHandler.message

                    val corpIdEdit = corporateIdEditText?.getText()?.toString()?.trim()
                    val filteredDocs = corporateDocuments.distinctBy { it.path }
                    val filteredRemovedDocs = removedDocuments.distinctBy { it.path }
                    attributes.patientTypeInfo = PatientTypeInfo(
                        null, null, null, authType, corpIdEdit,
                        zalberen.com.zalberen.network.request.profile.update.Documents(
                            null, filteredDocs, null, null, null, filteredRemovedDocs
                        ),
                        timestamp, corpInfoMsg, null, null, email
                    )
                }
            }

            3 -> {
                attributes.patientType = patientType
                val relationText = lplRelationEditText?.getText()?.toString()?.trim()
                // A blank relation field falls back to the stored lplRelation; a missing field
                // view gives null.
                val finalRelation = if (relationText != null) {
                    if (relationText.isEmpty()) patientItem?.patientTypeInfo?.lplRelation else relationText
                } else null

                val filteredDocs = consentDocuments.distinctBy { it.path }
                val filteredRemovedDocs = removedDocuments.distinctBy { it.path }
                attributes.patientTypeInfo = PatientTypeInfo(
                    governmentId, finalRelation, null, null, null,
                    zalberen.com.zalberen.network.request.profile.update.Documents(
                        null, null, filteredDocs, null, null, filteredRemovedDocs
                    ),
                    null, null, null, null, null
                )


            }

            else -> {

                val age = ageResult.years
                // The type is recomputed from age: above StorageDirs.seniorCitizenAge gives 1,
                // otherwise 0. For example, one year over the threshold gives 1, while exactly the
                // threshold gives 0.
                attributes.patientType = if ((age ?: 0) > StorageDirs.seniorCitizenAge) 1 else 0


                val removed = if (removedDocuments.isNotEmpty()) removedDocuments.distinctBy { it.path } else null

                // Doctor-category documents go out only with type 1.
                val aadhaarDocs = when (attributes.patientType) {
                    1 -> addressDocuments.distinctBy { it.path }
                    else -> null
                }

                val profileDocs = if (profileDocuments.isNotEmpty()) profileDocuments.distinctBy { it.path } else null

                val docGroups = zalberen.com.zalberen.network.request.profile.update.Documents(
                    profileDocs, null, null, aadhaarDocs, null, removed
                )

                    attributes.patientTypeInfo =
                    PatientTypeInfo(documents = docGroups)
            }
        }

        // The update result arrives under the given request code.
        val request = ProfileUpdateRequest(attributes)
        viewModel.updateProfile(request, requestCode).observe(this, ViewModelObserverForwarder(this))
    }

    // The date of birth is valid when it is filled in and gives an age of at most 125 years
    fun isDobValid(): Boolean {
        val dob = dobEditText?.getText()?.toString()
        if (dob != null && dob.isNotEmpty()) {
            val years = calculateAge(dobEditText?.getText().toString(), "dd-MM-yyyy").years
            if ((years ?: 0) <= 125) {
                return true
            }
        }
        return false
    }

    /**
     * First comes a format check: exactly ten characters of dd-dd-dddd digits, and not the
     * "01-01-1900" placeholder. For example, "1-1-2000" fails on length. The relation age rules
     * apply only while the DOB field is enabled; a locked DOB skips them.
     */
    fun validateDobAndRelation(dob: String?): Boolean {
        if (dob.isNullOrEmpty()
            || dob.length != 10
            || dob == "01-01-1900"
            || !Regex("\\d{2}-\\d{2}-\\d{4}").matches(dob)
        ) {
            showLongToast(getString(R.string.label_enter_dob))
            return false
        }

        if (dobEditText?.isEnabled == true) {
            val selectedRelationship = relationEditText?.text?.toString()?.trim()
            val age = calculateAge(dob, "dd-MM-yyyy").years ?: 0
            val clean = selectedRelationship ?: ""

            // 1) patient age rule
            var relationAgeValid = true

            when {
                clean.equals("MOTHER", ignoreCase = true) || clean.equals("FATHER", ignoreCase = true) -> {
                    // parent must be > self
                    val loggedInPatient = viewModel.findLoggedInPatient()
                    // A parent must be strictly older than the logged-in patient, and a missing
                    // logged-in patient counts as age 0. Example: logged-in patient 30, mother 30
                    // fails.
                    if (age > (loggedInPatient?.getAgeInYears() ?: 0)) {
                        relationAgeValid = true
                    } else {
                        relationAgeValid = false
                        showLongToast(
                            getString(
                                R.string.msg_invalid_relation_age,
                                clean,
                                getString(R.string.more),
                                "SELF".lowercase() + " user"
                            )
                        )
                    }
                }

                clean.equals("SON", ignoreCase = true) || clean.equals("DAUGHTER", ignoreCase = true) -> {
                    // child must be < self
                    val loggedInPatient = viewModel.findLoggedInPatient()
                    // A son or daughter must be strictly younger than the logged-in patient; equal
                    // ages fail.
                    if (age < (loggedInPatient?.getAgeInYears() ?: 0)) {
                        relationAgeValid = true
                    } else {
                        relationAgeValid = false
                        showLongToast(
                            getString(
                                R.string.msg_invalid_relation_age,
                                clean,
                                getString(R.string.less),
                                "SELF".lowercase() + " user"
                            )
                        )
                    }
                }

                else -> relationAgeValid = true
            }

            if (!relationAgeValid) return false

            // 2) when editing self, compare against the ages of existing relatives
            var isAgeValid = true
            val rel = selectedRelationship ?: ""

            // Editing SELF checks the stored relatives in turn: father, mother, son, daughter. The
            // first conflict shows its toast, and the rest are not checked. Example: self 40 with
            // a father of 38 fails, and so does self 20 with a son of 25.
            if (rel.equals("SELF", ignoreCase = true)) {
                val parent = viewModel.findPatientByRelation("FATHER")
                if (parent != null && parent.getAgeInYears() < age) {
                    isAgeValid = false
                    showLongToast(
                        getString(
                            R.string.msg_invalid_relation_age,
                            "SELF".lowercase() + " user",
                            getString(R.string.less),
                            "FATHER".lowercase()
                        )
                    )
                } else {
                    val mother = viewModel.findPatientByRelation("MOTHER")
                    if (mother != null && mother.getAgeInYears() < age) {
                        isAgeValid = false
                        showLongToast(
                            getString(
                                R.string.msg_invalid_relation_age,
                                "SELF".lowercase() + " user",
                                getString(R.string.less),
                                "MOTHER".lowercase()
                            )
                        )
                    } else {
                        val son = viewModel.findPatientByRelation("SON")
                        if (son != null && son.getAgeInYears() > age) {
                            isAgeValid = false
                            showLongToast(
                                getString(
                                    R.string.msg_invalid_relation_age,
                                    "SELF".lowercase() + " user",
                                    getString(R.string.more),
                                    "SON".lowercase()
                                )
                            )
                        } else {
                            val daughter = viewModel.findPatientByRelation("DAUGHTER")
                            if (daughter != null && daughter.getAgeInYears() > age) {
                                isAgeValid = false
                                showLongToast(
                                    getString(
                                        R.string.msg_invalid_relation_age,
                                        "SELF".lowercase() + " user",
                                        getString(R.string.more),
                                        "DAUGHTER".lowercase()
                                    )
                                )
                            }
                        }
                    }
                }
            }

            if (!isAgeValid) return false
        }

        return true
    }

    /**
     * With "testSelection", the member's availability is loaded with a phone number and a patient
     * id. A null response uses the view model's search number and selected id; a different phone
     * number uses the search number; the same number uses the logged-in mobNum. A missing id loads
     * nothing. Without "testSelection", the message is shown and the activity finishes with a null
     * item.
     */
    fun handleAddPatientResponse(response: AddPatientResponse?) {
        val bundle = intent.extras
        val testSelection = bundle?.getBoolean("testSelection") == true
        if (testSelection) {
            showProgress()
            if (response == null) {
                viewModel.searchText?.let {
                    viewModel.selectedPatientId?.let { id ->
                        viewModel.loadAvailability(it, id).observe(this, ViewModelObserverForwarder(this))
                    }
                }
            } else {
                if (response.data?.isPhoneNumberSame == false) {
                    viewModel.searchText?.let {
                        response.data.consentPatientId?.let { id ->
                            viewModel.loadAvailability(it, id).observe(this, ViewModelObserverForwarder(this))
                        }
                    }
                } else {
                    SecurePreferences.getLogin().getString("mobNum")?.let {
                        response.data?.consentPatientId?.let { id ->
                            viewModel.loadAvailability(it, id).observe(this, ViewModelObserverForwarder(this))
                        }
                    }
                }
            }
        } else {
            dismissProgressAfter(250)
            showLongToast(response?.message ?: "")
            finishWithResult(null)
        }
    }

    /**
     * Called from onCreate and again after the 4001 patient-type configs arrive.
     */
    fun bindPatientItem(item: PatientItem?) {
        if (item == null) return

        patientItem = item
        patientId = item.id

        // These checks have no effect on the form.
        if (item.isMigrated != true && item.lastAxPostedDate == null && item.isSamePhoneNumber != false) {
            if (item.patientType != 2 && item.patientType != 3) {
                if (intent.extras?.getBoolean("allowEdit", true) == true) {
                    val abhaData: AbhaData? = patientItem?.abhaData
                    if (abhaData != null && (abhaData.abhaNumber != null || abhaData.abhaAddress != null)) {
                        if (abhaData.abhaNumber.isNullOrEmpty()) {
                            if (!abhaData.abhaAddress.isNullOrEmpty()) {
                            }
                        }
                    }
                }
            }
        }

        nameEditText?.setText(PatientUtils.getFullName(item))
        // The placeholder DOB is not shown, so the field stays empty.
        if (item.getDOB() != "01-01-1900") {
            dobEditText?.setText(item.getDOB())
        }

        // Description line
        if (descriptionView != null) {
            descriptionView?.text = getString(R.string.prof_update_desc, nameEditText?.text)
        }

        emailEditText?.setText(item.email)
        cityField?.setText(item.phoneNumber)

        relationEditText?.setText(item.relationType?.let { CommonUtils.capitalize(it) })

        // E-mail is editable only for a patient with the same phone number who is not an ABHA
        // user.
        emailLayout?.isEnabled = item.isSamePhoneNumber != false && !item.isABHAUser

        // Gender
        when (item.gender) {
            // Only the stored gender's icon is drawn as selected here; the other icons keep their
            // current drawables.
            0 -> {
                maleImageView.setImageResource(R.drawable.ic_male_selected)
                maleImageView.setBackgroundResource(R.drawable.gender_active_back)
                isMale = true
                isFemale = false
                isNeutral = false
            }
            1 -> {
                femaleImageView.setImageResource(R.drawable.ic_female_selected)
                femaleImageView.setBackgroundResource(R.drawable.gender_active_back)
                isMale = false
                isFemale = true
                isNeutral = false
            }
            2 -> {
                isMale = false
                isFemale = false
                isNeutral = true
                netrualImageView.setImageResource(R.drawable.ic_neutral_selected)
                netrualImageView.setBackgroundResource(R.drawable.gender_active_back)
            }
        }

        // Patient type label
        configEntities?.forEach { config ->
            val configValue = config.configValue.toInt()
            // configValue must be numeric, since toInt throws otherwise. The matching config
            // supplies the label and sets patientType again.
            if (item.patientType != null && configValue == item.patientType) {
                emailInput?.setText(config.configLabel)
                patientType = config.configValue.toInt()
            }
        }

        when (item.patientType) {
            // Type 2: the corporate data is restored into mCorporateHandler so later saves reuse
            // it, and the type selectors are disabled.
            2 -> {
                val validationData = ValidationData().apply {
                    email = item.patientTypeInfo?.email
                    authType = item.patientTypeInfo?.authType
                }
                mCorporateHandler.validationData = validationData
                mCorporateHandler.message = item.patientTypeInfo?.inVoiceAccount ?: ""
                mCorporateHandler.isCorporate = true

                belongsToView?.setText(item.patientTypeInfo?.belongsTo)

                corporateInputLayout?.visibility = android.view.View.VISIBLE
                dobLayout2?.visibility = android.view.View.VISIBLE
                addCorporateTypeNoteView?.visibility = android.view.View.GONE

                corporateInputLayout?.isEnabled = false

                // Exactly one of isCghs and isCorporate ends up true, decided by isCghsCustomer; a
                // missing value counts as false.
                isCghs = item.patientTypeInfo?.isCghsCustomer ?: false
                isCorporate = !isCghs

                childLayout?.show()
                childInfoText?.show()

                cghsTextView?.isEnabled = false
                corporateLabel?.isEnabled = false

                updateTypeButtons()

                // The status is lower-cased before the comparison. The corporate document section
                // reappears only for a rejected CGHS verification.
                if (isCghs && item.verificationStatus?.lowercase(Locale.ROOT).equals("rejected", ignoreCase = false)) {
                    corporateLayout?.show()
                } else {
                    corporateLayout?.hide()
                }
            }

            3 -> {
                idNumber = patientItem?.patientTypeInfo?.lplEmpId
                // Type 3: the employee id and validation state are restored.
                // validateCorporateFields passes type 3 only when isNewPatient and isCorporate are
                // both true.
                isNewPatient = patientItem?.isPatientTypeValidated ?: false
                isCorporate = true

                childLayout?.isEnabled = false
                childLayout?.show()
                childInfoText?.show()

                updateTypeButtons()

                dobLayout2?.show()
                addCorporateTypeNoteView?.hide()
            }

            else -> {
                dobLayout2?.hide()
            }
        }
    }

    /**
     * Uploads the selected files first if there are any. Otherwise marks the documents
     * as handled and continues with the pending uploads, or for corporate requests
     * updates the patient (corporate section hidden) or saves the documents.
     *
     * @param buttonType Integer code identifying which API was requested
     *                   (controls next required operation)
     */
    private fun proceedAfterDocumentCheck(buttonType:Int){
        if (uploadedFiles.isNotEmpty()) {
            uploadDocument(buttonType)
        } else {
            documentsPending = true
            when {
                pendingUploads.isNotEmpty() -> uploadDocument(2013)
                // With nothing left to upload, 8009 and 8010 update the patient under 8002 when
                // the corporate section is hidden; otherwise they save the CGHS documents under
                // the same code. Any other code stops after setting documentsPending.
                buttonType == 8009 || buttonType == 8010 -> {
                    if (corporateLayout?.visibility==View.GONE){
                        updatePatient(8002)
                    }else{
                        saveCghsDocuments(buttonType)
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
            documentsPending = true
            // 8005 builds the corporate update, 8006 updates the patient under 8002, and any other
            // code sends nothing.
            when (buttonType) {

                /**
                 * Build ProfileUpdateRequest payload
                 */
                8005 -> {
                    // The corporate data comes from mCorporateHandler: the selected item's name
                    // and domain, the validation auth type and e-mail, and the handler's message
                    // as the invoice account. The result arrives under 8005 and hands over to
                    // handleAddPatientResponse.
                    val request = ProfileUpdateRequest(
                        Attributes(
                            patientType = patientType,
                            patientId = patientId,
                            patientTypeInfo = PatientTypeInfo(
                                corporateAuthType = mCorporateHandler.validationData.authType,
                                belongsTo = mCorporateHandler.corporateItem?.name,
                                documents = Documents(
                                    corporate = profileDocuments,
                                    others = removedDocuments
                                ),
                                corporateAuthDate = DateTimeUtils.formatTimestampIso(null),
                                invoiceAccount = mCorporateHandler.message,
                                domain = mCorporateHandler.corporateItem?.domain,
                                email = mCorporateHandler.validationData.email
                            )
                        )
                    )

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
    fun validateAndSubmit(promptForDocs: Boolean) {

        // Validate patient type restrictions
        allowedPatientTypes?.let { allowed ->
            val dob = dobEditText?.text?.toString()?.trim().orEmpty()
            // This block runs only when allowedPatientTypes is set, and an invalid DOB or relation
            // stops the method here.
            if (!validateDobAndRelation(dob)) return
            val age = calculateAge(dobEditText?.text?.toString()?.trim().orEmpty(), "dd-MM-yyyy")
            val ageYears = age.years ?: 0
            // A type 0 patient at or above the senior age becomes type 1 before the allowed check,
            // so a lab that allows only type 0 rejects them with the senior citizen toast.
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
            // For type 2 with no pending files (and, when updating, no removed documents), the
            // user is asked once about other documents. A yes re-enters with promptForDocs set to
            // false, so the prompt is not shown a second time.
            if (patientType == 2 && pendingUploads.isEmpty() && removedDocuments.isEmpty() && promptForDocs) {
                showOtherDocConfirm { validateAndSubmit(false) }
                return
            }
        } else {
            if (pendingUploads.isEmpty() && patientType == 2 && promptForDocs) {
                showOtherDocConfirm { validateAndSubmit(false) }
                return
            }
        }

        if (intent.extras?.getString("profileFlow") == "profileUpdate") {
            if (validateCorporateFields()) {
                // basicsOk is false when the name is empty, the e-mail is filled but invalid, or
                // the DOB fails. The first failing check gives the toast, and the over-125 toast
                // appears only when the DOB format check passes.
                val basicsOk: Boolean = run {
                    if (TextUtils.isEmpty(nameEditText?.text?.trim()) || !(emailEditText?.text?.isEmpty() == true || emailEditText?.text?.toString()?.trim()?.let { CommonUtils.isValidEmail(it) } == true) || !validateDobAndRelation(
                            dobEditText?.text?.toString()?.trim()) || !isDobValid()
                    ) false.also {
                        corporateDialogPending = true
                        if (TextUtils.isEmpty(nameEditText?.text?.trim())) CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.enter_valid_name))
                        else if (emailEditText?.text?.isNotEmpty() == true && emailEditText?.text?.toString()?.trim()?.let { !CommonUtils.isValidEmail(it) } == true) CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.please_enter_valid_email))
                        else if (validateDobAndRelation(dobEditText?.text?.toString()?.trim()) && !isDobValid()) CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.age_less_than_120_err_message, 125))
                    } else true
                }
                if (basicsOk) {
                    if (emailEditText?.text?.toString()?.let { it.isNotEmpty() && !CommonUtils.isValidEmail(it.trim()) } == true) {
                        CommonUtils.showLongToast(this@AddUpdatePatientActivity, getString(R.string.please_enter_valid_email))
                    } else if (validateDobAndRelation(dobEditText?.text?.toString()?.trim())) {
                        // Type 2 routing in the update flow. For CGHS: a hidden section updates
                        // under 8002, a non-CGHS company is refused, and pending documents are
                        // saved under 8010; otherwise files upload under 8010. For non-CGHS: a
                        // CGHS company is refused; with CGHS allowed, pending documents update
                        // under 8002, else files upload under 8006; otherwise the patient updates
                        // under 8002.
                        if (patientType == 2) {
                            if (isCghs) {
                                if (corporateLayout?.visibility == View.GONE) {
                                    updatePatient(8002)
                                } else if (mCorporateHandler.corporateItem?.let { it.isCghsCustomer != true } == true) {
                                    showToast(getString(R.string.alert_select_cghs_company))
                                } else if (documentsPending) {
                                    saveCghsDocuments(8010)
                                } else {
                                    uploadDocument(8010)
                                }
                            } else when {
                                mCorporateHandler.corporateItem?.isCghsCustomer == true -> {
                                    showToast(getString(R.string.alert_select_non_cghs_company))
                                }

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
            if (validatePatientForm()) {
                if (validateCorporateFields()) {
                    // The search number comes from the mobile field, or from the logged-in number
                    // when the field is empty. It must pass isValidPhone before the registration
                    // call is made under 8007.
                    viewModel.searchText = idInput?.text.toString()
                    if (viewModel.searchText?.isEmpty() == true) {
                        viewModel.searchText = SecurePreferences.getInstance().getString("mobNum")
                    }
                    if ((viewModel.searchText?.length ?: 0) > 0 && viewModel.searchText?.let { CommonUtils.isValidPhone(it) } == true) {

                        /**
                         * Build PatientRegistrationRequest
                         */
                        liveData(
                            Dispatchers.IO,
                            block = PatientRegistrationCall(
                                PatientRegistrationRequest(
                                    zalberen.com.zalberen.network.request.registration.Attributes(
                                        phoneNumber = viewModel.searchText,
                                        name = nameEditText?.text?.toString()?.trim(),
                                        gender = getGenderCode(),
                                        dob = DateTimeUtils.convertDateFormat(
                                            "dd-MM-yyyy",
                                            "yyyy-MM-dd",
                                            dobEditText?.text?.toString()?.trim().orEmpty(),
                                            false
                                        )
                                    )
                                ), 8007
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

    fun showMemberConfirmation() {
        // The corporate offer is made once when shouldAskCorporate is set, the type is not already
        // 2, type 2 is allowed (no list, an empty list, or one containing 2), and the relation is
        // not FAMILY. The dialog then takes over and this call ends.
        if (shouldAskCorporate && patientType != 2) {
            val types = allowedPatientTypes
            if (types.isNullOrEmpty() || types.contains(2)) {
                val isFamily = relationEditText?.text?.toString()?.trim()
                    ?.equals("FAMILY", ignoreCase = true) == true
                if (!isFamily) {
                    // Offer the corporate request before adding a non-family member
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.corporate_request_title))
                    builder.setPositiveButton(getString(R.string.yes), AddUpdatePatientEditListener(this))
                    builder.setNegativeButton(getString(R.string.no), AddUpdatePatientClickListener(this))
                    val dialog = builder.create()
                    dialog.setOnShowListener(AlertDialogShowListener(dialog, this))
                    dialog.show()
                    shouldAskCorporate = false
                    return
                }
            }
        }
        val mobile = viewModel.searchText
        val name = nameEditText?.text?.toString()?.trim()
        val gender = getGenderCode()
        val relation = relationEditText?.text?.toString()?.trim()
        val email = emailEditText?.text?.toString()?.trim()
        val dob = dobEditText?.text?.toString()?.trim()
        val member = PatientItem(
            gender = gender,
            relationType = relation,
            dob = dob,
            name = name,
            phoneNumber = mobile,
            email = email
        )
        val confirmDialog = SuccessDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("familyMember", member)
        confirmDialog.arguments = bundle
        // On confirm, the registration request is built from the current form, not from the
        // preview item.
        confirmDialog.onResult = { confirmed ->
            if (confirmed) {
                val request = PatientRegistrationRequest()
                val attributes = zalberen.com.zalberen.network.request.registration.Attributes()
                attributes.name = nameEditText?.text.toString()
                attributes.phoneCode = Preferences.getInstance().getString("countryCode")
                // The salutation follows the gender flags: "Mr." for male, "Ms." for female,
                // "None" otherwise.
                attributes.salutation = if (isMale) "Mr." else if (isFemale) "Ms." else "None"
                attributes.phoneNumber = if (!viewModel.searchText.isNullOrEmpty()) {
                    viewModel.searchText
                } else {
                    Preferences.getInstance().getString("mobNum")
                }
                attributes.relationType = relationEditText?.text?.toString()?.trim()
                attributes.email = if (emailEditText?.text?.toString()?.isEmpty() == true) {
                    null
                } else {
                    emailEditText?.text?.toString()
                }
                attributes.speciesType = 1
                attributes.gender = getGenderCode()
                val dobText = dobEditText?.text.toString()
                attributes.dob = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dobText, false)
                attributes.age = calculateAge(dobText, "dd-MM-yyyy")
                val years = attributes.age?.years ?: 0
                // Up to Constants.maxAgeForPatientType the chosen type is kept, and older patients
                // are sent as 1. Type 2 then overrides this below.
                attributes.patientType = if (years <= Constants.maxAgeForPatientType) patientType else 1
                // Corporate patient
                if (patientType == 2) {
                    attributes.patientType = patientType
                    // With skipCorporateAuth, only the invoice account and organisation are sent.
                    val info = if (skipCorporateAuth) {
                        zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo(
                            inVoiceAccount = mCorporateHandler.invoiceAccount,
                            belongsTo = organisationEditText?.text.toString()
                        )
                    } else {
                        zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo(
                            authType = mCorporateHandler.validationData.authType,
                            email = mCorporateHandler.validationData.email,
                            authDate = DateTimeUtils.formatTimestampIso(null),
                            inVoiceAccount = mCorporateHandler.invoiceAccount,
                            belongsTo = organisationEditText?.text.toString()
                        )
                    }
                    attributes.patientTypeInfo = info
                }
                // Category patient
                if (patientType == 3) {
                    attributes.patientTypeInfo = zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo(
                        lplRelation = categoryType,
                        lplEmpId = categoryNumberEditText?.text?.toString()?.trim()
                    )
                }
                request.attributes = attributes
                viewModel.registerPatient(request).observe(this, ViewModelObserverForwarder(this))
            }
        }
        confirmDialog.show(supportFragmentManager, SuccessDialogFragment::class.java.simpleName)
    }

    /**
     * The handler's validation data is written before the request so the 2007 result can pass it
     * on. With no network, an alert is shown and nothing is sent.
     */
    fun validateCorporateEmail(email: String) {
        if (NetUtils.isNetworkAvailable(this)) {
            mCorporateHandler.validationData.email = email
            mCorporateHandler.validationData.authType = "email_domain"
            val name = nameEditText?.text?.toString()
            val attributes = ValidateAttributes(email = email, authType = "email_domain", name = name)
            val validation = CorporateOtpValidation(attributes)
            viewModel.validateCorporateOtp(validation).observe(this, ViewModelObserverForwarder(this))
        } else {
            CommonUtils.showAlert(this, getString(R.string.alert_internet_not_available))
        }
    }

    /**
     * Sent under 2015, whose success marks the OTP as sent. The number is the view model's
     * searchText, and the country code comes from preferences.
     */
    fun sendOtp() {
        val otpRequestAttributes = OtpRequestAttributes(
            "consent",
            viewModel.searchText,
            null,
            Preferences.getInstance().getString("countryCode")
        )
        val otpRequest = OtpRequest(attributes = otpRequestAttributes)
        viewModel.verifyOtp(otpRequest, requestCode = 2015)
            .observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * The validity date is converted from dd-MM-yyyy to yyyy-MM-dd. When the selected corporate
     * item gives no name or invoice account, the organisation field and the handler's invoice
     * account are used instead.
     */
    fun saveCghsDocuments(requestCode: Int) {
        val documentDate = documentDateEditText?.text?.toString()?.trim() ?: ""
        val formattedDate = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", documentDate, false)
        val corporateName = mCorporateHandler.corporateItem?.name
            ?: organisationEditText?.text.toString()
        val invoiceAccount = mCorporateHandler.corporateItem?.invoiceAccount
            ?: mCorporateHandler.invoiceAccount
        val info = DocumentsInfo(formattedDate, documents, corporateName, invoiceAccount)
        val attributes = CghsDocAttributes(patientType, patientId, info)
        val docs = SaveCghsVerificationDocs(attributes)
        viewModel.saveCghsDocuments(requestCode, docs).observe(this, ViewModelObserverForwarder(this))
    }

    fun onSubmit() {
        // A number other than the logged-in one needs an OTP. The first call sends it if the
        // number is valid; a call after sending and verifying validates the form and confirms; a
        // call in between asks the user to verify. An empty or logged-in number goes straight to
        // confirmation.
        viewModel.searchText = mobileEditText?.text.toString()
        val mobile = viewModel.searchText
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
            if (isOtpVerified && isOtpSent) {
                if (validatePatientForm() && validateCorporateFields()) {
                    showMemberConfirmation()
                }
                return
            }
            CommonUtils.showToast(this, getString(R.string.verify_num))
            return
        }
        showMemberConfirmation()
    }

    fun finishWithResult(item: PatientItem?) {
        // The returned patient keeps the loaded patient's isSamePhoneNumber, and a patientType of
        // -1 restores the stored type. A null item sends a null extra.
        dismissProgressAfter()
        val intent = Intent()
        val result = item?.also {
            it.isSamePhoneNumber = patientItem?.isSamePhoneNumber
            if (patientType == -1) {
                it.patientType = patientItem?.patientType
            }
        }
        intent.putExtra("HomeFamilyMember", result)
        setResult(RESULT_OK, intent)
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        finish()
    }

    /** Empties the patient's own entries (name, date of birth, age, e-mail) before another member is filled in. */
    fun clearPatientFields() {
        nameEditText?.text?.clear()
        dobEditText?.text?.clear()
        ageInput?.text?.clear()
        emailEditText?.text?.clear()
    }

    fun selectCategory(name: String) {
        // Switches to the category type (3) and shows the category details instead of the
        // corporate ones.
        patientType = 3
        isCorporate = false
        isCategorySelected = true
        updateTypeButtons()
        organisationEditText?.setText(name)
        organisationInputLayout?.let { CommonUtils.show(it) }
        corporateDetailsLayout?.let { CommonUtils.hide(it) }
        corporateFrame?.let { CommonUtils.hide(it) }
        categoryDetailsLayout?.let { CommonUtils.show(it) }
        if (!hideSubmitButton) {
            submitButton?.let { CommonUtils.show(it) }
            submitButton?.setOnClickListener(ActivityClickListener(this, 0))
        }
        categoryNumberEditText?.setOnClickListener(ViewClickListener(this, 1))
        // Scroll to the bottom once the layout has settled
        lifecycleScope.launch {
            delay(100L)
            scrollView?.fullScroll(View.FOCUS_DOWN)
        }
    }

    fun lookupByValue(
            value: String?,
            editText: EditText,
            searchType: String
    ) {
        // The 4007 result is observed with ShowListDialog, which receives the search type and the
        // field to fill, instead of the forwarder used by the other calls.
        viewModel
                .fetchTestDetails(4007, value ?: "")
                .observe(this, Observer(ShowListDialog(searchType, this, editText)))
    }

    fun showOtherDocConfirm(onProceed: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.corporate_other_doc_alert))
        // Yes runs onProceed; validateAndSubmit passes a call to itself with promptForDocs set to
        // false.
        builder.setPositiveButton(getString(R.string.yes), ActionDialogClickListener(onProceed))
        builder.setNegativeButton(getString(R.string.no), DialogLayoutClickListener(this))
        val alertDialog = builder.create()
        alertDialog.setOnShowListener(ButtonColorListener(alertDialog, this))
        alertDialog.show()
    }

    fun showWarning(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.warning))
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.ok), ResetPatientFormListener(this))
        builder.setNegativeButton(getString(R.string.cancel), DismissClickListener())
        val alertDialog = builder.show()
        // The button colours are set after builder.show(), since the dialog's buttons are
        // available only once it has been shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
    }

    fun setupCorporateLink() {
        corporateDialogPending = false
        addCorporateTypeNoteView?.run {
            // The corporate note shows when the relation is not FAMILY.
            CommonUtils.setVisibleIf(this,
                    relationEditText?.text?.toString()?.trim()?.let { !it.equals("FAMILY", true) })
        }

        val msg = getString(R.string.have_corporate_text)
        val spannableString = SpannableString(msg)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A set list without 2 refuses the switch, while a null list allows it. Otherwise
                // the screen switches to type 2 and enters edit mode, and it hides the corporate
                // document container when no files are pending and none have been removed.
                if (allowedPatientTypes?.contains(2) == false) {
                    CommonUtils.showLongToast(this@AddUpdatePatientActivity,
                            getString(R.string.patient_type_not_allowed_child_order_msg))
                } else {
                    addCorporateTypeNoteView?.visibility = View.GONE
                    patientType = 2
                    isCorporate = true
                    childLayout?.let { CommonUtils.showView(it) }
                    childInfoText?.let { CommonUtils.showView(it) }
                    cghsTextView?.let { CommonUtils.setEnabledAlpha(it, false) }
                    corporateLabel?.let { CommonUtils.setEnabledAlpha(it, false) }
                    updateTypeButtons()
                    setEditMode(true)
                    if (removedDocuments.isEmpty() && pendingUploads.isEmpty()) {
                        corporateContainer?.let { CommonUtils.hide(it) }
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, 0, msg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        addCorporateTypeNoteView?.movementMethod = LinkMovementMethod.getInstance()
        addCorporateTypeNoteView?.text = spannableString
    }

    fun setSectionsVisible(isVisible: Boolean) {
        // Shows or hides the corporate relation document parts together. Showing them also
        // refreshes the CGHS note after 100 ms.
        corporateRelationIdLayout?.let { CommonUtils.setVisibleIf(it, isVisible) }
        backCard?.let { CommonUtils.setVisibleIf(it, isVisible) }
        corporateRelationIdCard?.let { CommonUtils.setVisibleIf(it, isVisible) }
        addressLabel?.let { CommonUtils.setVisibleIf(it, isVisible) }
        attachmentSize2TextView?.let { CommonUtils.setVisibleIf(it, isVisible) }
        ageLabel?.let { CommonUtils.setVisibleIf(it, isVisible) }
        attachmentHint2View?.let { CommonUtils.setVisibleIf(it, isVisible) }
        if (isVisible) startDelayedUpdate(this)
    }

    /**
     * Opens the image selection sheet; the picked file is shown in the given views.
     */
    fun showPhotoPicker(fileTextView: TextView, attachmentPreview: ImageView,
            closeAttachment: ImageButton, title: TextView) {
        val fragment = ImageSelectionFragment()
        imagePicker.onImageReady = UploadFileCallback(fragment, this, fileTextView, title, attachmentPreview, closeAttachment)
        fragment.imageSelectionHelper = imagePicker
        fragment.show(supportFragmentManager, AddUpdatePatientActivity::class.java.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // && binds tighter than ||, so request code 0 is forwarded whatever the result code, while
        // request code 1 needs RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1 ||
                requestCode == 0) {
            imagePicker.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        // Returns RESULT_CANCELED with this activity's own intent, and sets the slide animation
        // before finish.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val flow = intent.extras?.getString("profileFlow")
        // "profileUpdate" uses the update layout; the add layout also gets the mobile number
        // field. The clear button has a different id in each layout.
        if (flow == "profileUpdate") {
            setContentView(R.layout.fragment_update_patient)
            clearButton = findViewById(R.id.icCloseCorporateUI_Update)
            corporateDialogPending = true
        } else {
            setContentView(R.layout.fragment_add_patient_bottom)
            clearButton = findViewById(R.id.icCloseCorporateUI_Add)
            idLayout = findViewById(R.id.tilMobileNumber)
            idInput = findViewById(R.id.etMobileNumber)
            idLayout?.showView()
            val isMobile = intent.extras?.getBoolean("monbile")
            // Bundle.getBoolean returns false for a missing key, so this is null only when the
            // intent has no extras, and only then is the logged-in number filled in.
            if (isMobile == null) {
                idInput?.setText(SecurePreferences.getLogin().getString("mobNum"))
            }
        }

        maleImageView = findViewById(R.id.iv_male)
        femaleImageView = findViewById(R.id.iv_female)
        netrualImageView = findViewById(R.id.iv_neutral)
        relationEditText = findViewById(R.id.etRelation)
        tilRelation = findViewById(R.id.tilRelation)
        nameEditText = findViewById(R.id.etFirstName)
        dobEditText = findViewById(R.id.etDOB)
        dobLayout = findViewById(R.id.tilDOB)
        firstNameLayout = findViewById(R.id.tilFirstName)
        scrollView = findViewById(R.id.scrollView)
        otherDocsLayout = findViewById(R.id.lytOtherDocs)
        corpDocsLayout = findViewById(R.id.lytCorpDocs)
        otherDocsRecyclerView = findViewById(R.id.rv_other_docs)
        otherCorpDocsRecycler = findViewById(R.id.rv_other_corp_docs)
        addButton = findViewById(R.id.btnAddPatient)
        nextButton = findViewById(R.id.btnProceed)
        resendOtp = findViewById(R.id.btnResendOTP)
        verifyCorporateButton = findViewById(R.id.btnVerifyCorporate)
        verifyLplEmployeeButton = findViewById(R.id.btnVerifyLPLEmp)
        patientValidationLayout = findViewById(R.id.cvPatientValidationLyt)
        docValidTillEditText = findViewById(R.id.edtDocValidTill)
        lplEmployeeIdEditText = findViewById(R.id.edtNewPickUpLplEmployeeId)
        companyEditText = findViewById(R.id.etCompany)
        emailEditText = findViewById(R.id.etEmail)
        patientTypeEditText = findViewById(R.id.etPatientType)
        closeImageView = findViewById(R.id.ivClose)
        cghsLayout = findViewById(R.id.lytCghsValidation)
        corporateInputLayout = findViewById(R.id.lytCompany)
        lplValidationLayout = findViewById(R.id.lytLplValidation)
        otpBarContainer = findViewById(R.id.otpBarContainer)
        otpBarLayout = findViewById(R.id.otpBarLayout)
        dependentProfileRadio = findViewById(R.id.rbDependentProfile)
        myProfileRadio = findViewById(R.id.rbMyProfile)
        relationSelfGroup = findViewById(R.id.rgRelationSelf)
        corporateEmailLayout = findViewById(R.id.tilCorporateEmail)
        corporateRelationLayout = findViewById(R.id.tilCorporateRelation)
        patientTypeLayout = findViewById(R.id.tilPatientType)
        attachmentHint1View = findViewById(R.id.tvAttachmentHint1)
        attachmentHint2View = findViewById(R.id.tvAttachmentHint2)
        descriptionView = findViewById(R.id.tvDescription)
        corporateRelationEditText = findViewById(R.id.edtCorporateRelation)
        corporateRelationIdEditText = findViewById(R.id.edtCorporateRelationId)
        lplRelationEditText = findViewById(R.id.edtLplRelation)
        cghsPlasticIdEditText = findViewById(R.id.etCghsPlasticId)
        mobileEditText = findViewById(R.id.etMobile)
        corporateRelationEditText = findViewById(R.id.edtCorporateRelation)
        attachment1ImageView = findViewById(R.id.ivAttachment1)
        attachment2ImageView = findViewById(R.id.ivAttachment2)
        delete1Button = findViewById(R.id.ivDelete1)
        delete2Button = findViewById(R.id.ivDelete2)
        corporateRelationIdCard = findViewById(R.id.lytCorporateRelationId)
        corporateSelfIdCard = findViewById(R.id.lytCorporateSelfId)
        patientTypeContainer = findViewById(R.id.patientTypeContainer)
        selectedFilesRecyclerView = findViewById(R.id.rvSelectedFiles)
        corporateRelationIdLayout = findViewById(R.id.tilCorporateRelationId)
        tvAddCorporateTypeNote = findViewById(R.id.tvAddCorporateTypeNote)
        attachment1TextView = findViewById(R.id.tvAttachment1)
        attachment2TextView = findViewById(R.id.tvAttachment2)
        attachmentSize1TextView = findViewById(R.id.tvAttachmentSize1)
        attachmentSize2TextView = findViewById(R.id.tvAttachmentSize2)
        cghsTextView = findViewById(R.id.tvCghsType)
        corporateLabel = findViewById(R.id.tvCorporateType)
        note1TextView = findViewById(R.id.tvNote1)
        note2TextView = findViewById(R.id.tvNote2)
        patientTypeTextView = findViewById(R.id.tvPatientType)
        consentCheck = findViewById(R.id.cb_privacy_1)
        declarationCheck = findViewById(R.id.cb_privacy_2)
        corporateEmailEditText = findViewById(R.id.edtCorporateEmail)

        viewModel = ViewModelProvider(this).get(PatientHomeViewModel::class.java)
        patientViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        otherVerifyDocumentAdapter = DocumentAdapter()
        otherCorpVerifyDocumentAdapter = DocumentAdapter()
        otherDocsRecyclerView?.adapter = otherVerifyDocumentAdapter
        otherDocsRecyclerView?.layoutManager = LinearLayoutManager(this)
        otherCorpDocsRecycler?.adapter = otherCorpVerifyDocumentAdapter
        otherCorpDocsRecycler?.layoutManager = LinearLayoutManager(this)

        // Both adapters get the same documentItems list. The placeholder check in
        // setupDocumentAdapter keeps a single empty slot after the second call.
        setupDocumentAdapter(otherVerifyDocumentAdapter)
        setupDocumentAdapter(otherCorpVerifyDocumentAdapter)
        consentCheck?.setOnCheckedChangeListener(PatientCheckChangeListener(this))
        declarationCheck?.setOnCheckedChangeListener(PatientCheckedChangeListener(this))
        tilRelation?.setOnClickListener(ConsentClickListener(this, 0))
        relationEditText?.setOnClickListener(ClickRouter(this, 0))
        addButton?.isEnabled = true
        idInput?.addTextChangedListener(PhoneNumberWatcher(this))

        // Must be created before bindPatientItem, which writes the corporate data of a type 2
        // patient into it.
        mCorporateHandler = CorporateHandler()
        val profileFlow = intent.extras?.getString("profileFlow")
        if (profileFlow == "profileUpdate") {
            bindPatientItem(intent.extras?.getParcelable<PatientItem>("profiledata"))
            // Requests the text limit for the bound patient and its type, falling back to the
            // screen's patientType.
            patientId?.let { id ->
                val charLimitTask = FetchTextLimitTask(id, patientItem?.patientType ?: patientType)
                liveData(Dispatchers.IO, block = charLimitTask)
                    .observe(this, ViewModelObserverForwarder(this))
            }

            addButton?.apply {
                isEnabled = true
                text = context.getString(R.string.btn_save_str)
            }

            patientTypeEditText?.setOnClickListener(ClickDispatcher3(this, 0))

            // bindPatientItem has just set patientType when a config matched. Non-corporate
            // patients get the "have corporate" link.
            if (patientType != 2) {
                setupCorporateLink()
            } else {
                tvAddCorporateTypeNote?.setVisibility(View.GONE)
            }

            clearButton?.setOnClickListener(ClickDispatcher4(this, 0))
        } else {
            clearButton?.setOnClickListener(ClickHandler3(this, 0))
        }

        // No birth date after today can be picked.
        dobEditText?.setMaxDate(Calendar.getInstance().time)
        closeImageView?.setOnClickListener(ClickDispatcher2(this, 0))

        addButton?.setOnClickListener(ClickActionHandler(this, 0))

        val flowValue = intent.extras?.getString("profileFlow")
        if (flowValue != "profileUpdate") {
            resendOtp?.setOnClickListener(ClickHandler2(this, 0))
            nextButton?.setOnClickListener(ActivityClickListener2(this, 0))
        }
        nameEditText?.addTextChangedListener(PatientNameTextWatcher(this))

        nameEditText?.setOnFocusChangeListener(FocusTrimListener(this))
        cghsPlasticIdEditText?.setOnClickListener(ActivityClickListener(this, 0))
        docValidTillEditText?.setOnClickListener(ButtonClickHandler(this, 0))
        corporateLabel?.setOnClickListener(CorporateTypeClickListener(this, 0))
        cghsTextView?.setOnClickListener(CghsTypeClickDispatcher(this, 1))

        selectedFilesRecyclerView?.adapter = uploadFileAdapter
        uploadFileAdapter.onItemAction = PatientListActionLambda(this)

        maleImageView.setOnClickListener(ActionClickListener(this, 1))
        femaleImageView.setOnClickListener(DialogClickListener2(this, 0))
        netrualImageView.setOnClickListener(DispatchClickListener(this, 0))

        // handleApiResult's list branch has a case for each of these codes. The update flow also
        // needs the demographic limits (4009) and the document categories (4010).
        fetchDocuments(4001, "patient_type")
        fetchDocuments(4005, "salutation")

        if (intent.extras?.getString("profileFlow") == "profileUpdate") {
            fetchDocuments(4009, "demographic_info")
            fetchDocuments(4010, "patient_type_docs")
        }

        val jsonObject = JSONObject()
        jsonObject.put("screen", "AddUpdatePatientActivity")
        NotifyEvents.sendNotify(jsonObject)

        allowedPatientTypes = intent.extras?.getParcelable<LabItem>("labItemDetails")?.allowedPatientType
        // distinctUntilChanged skips a value equal to the previous one, and a null value leaves
        // viewModel.patients unchanged.
        TestCartRepository.cartEventBuffer.asLiveData().distinctUntilChanged().observe(this) {
            if (it != null) {
                viewModel.patients = ArrayList(it)
            }
        }
        lplEmployeeIdEditText?.filters = arrayOf<InputFilter>(InputCharacterFilter())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker receives the permission result after the base class.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun showRelationPicker() {
        val relationFragment = RelationFragment()
        relationFragment.setArguments(this.intent.extras)

        relationFragment.onRelationSelected = { selected ->
            // ✅ Only update if checkRelation is true
            if (viewModel.findRelationAllowed(targetRelation = selected)) {
                relationEditText?.setText(CommonUtils.capitalize(selected))
                isMale = false
                isFemale = false
                isNeutral = false

                // The relation sets the gender. FAMILY re-enables every icon; mother and daughter
                // are female; father and son are male; a spouse gets male unless the logged-in
                // patient's gender is 0, in which case female. Other relations leave all three
                // flags false.
                when (selected.uppercase().trim()) {
                    "FAMILY" -> updateGenderIcons(true)
                    "MOTHER" -> {
                        isFemale = true
                        updateGenderIcons(false)
                    }
                    "FATHER" -> {
                        isMale = true
                        updateGenderIcons(false)
                    }
                    "SON" -> {
                        isMale = true
                        updateGenderIcons(false)
                    }
                    "SPOUSE" -> {
                        val loggedInGender =
                            viewModel.findLoggedInPatient()?.gender
                        if (loggedInGender == 0) {
                            isFemale = true
                        } else {
                            isMale = true
                        }
                        updateGenderIcons(false)
                    }
                    "DAUGHTER" -> {
                        isFemale = true
                        updateGenderIcons(false)
                    }
                }

                updateGenderViews()
            } else {
                // ❌ Invalid relation → show alert
                val message = when (selected.uppercase().trim()) {
                    "SON", "DAUGHTER" -> relationFragment.getString(R.string.msg_children_relation_not_allowed)
                    "CHILDREN" -> relationFragment.getString(R.string.msg_children_relation_not_allowed)
                    else -> relationFragment.getString(R.string.msg_corporate_relation_not_allowed)
                }
                val label = relationFragment.getString(R.string.change_relation)
                // A refused relation leaves the current relation and gender unchanged and shows
                // the matching message. The picker is dismissed either way.
                showAlertDialog(message, label, "", {})
            }

            relationFragment.dismiss()
        }

        relationFragment.show(
            supportFragmentManager,
            RelationFragment::class.java.simpleName
        )
    }


    fun loadDocumentImage(uploadFileItem: UploadFileItem?, fileName: String?) {
        // Nothing happens without a file or a name, and a file's path is preferred over the name.
        if (uploadFileItem?.file != null || fileName != null) {
            val progressImageDialog = ConfirmDialogFragment(this@AddUpdatePatientActivity)
            val imagePath = uploadFileItem?.file?.path ?: fileName ?: ""
            val view: View = progressImageDialog.view

            val progress = view.findViewById<ProgressBar>(R.id.pbProgress)
            val imageView = view.findViewById<ImageView>(R.id.ivDisplayImage)
            progress.visibility = View.VISIBLE
            // Glide loads the path into the dialog's image while the progress bar is visible.
            // ProgressImageListener receives the bar and the dialog.
            Glide.with(imageView.context).asDrawable().load(imagePath).listener(ProgressImageListener(progress, progressImageDialog)).into(imageView)
            progressImageDialog.show()
        }
    }

    /** Index of the chosen option among the views handed to updateOptionViews (ViewClickHandler type 0). */
    var selectedOption = 0
    var firstOptionView: View? = null
    var secondOptionView: View? = null
    var thirdOptionView: View? = null
    var fourthOptionView: View? = null

    /** Marks the view at selectedOption as selected and the other views as not. */
    fun updateOptionViews(vararg views: View?) =
        views.forEachIndexed { index, view -> view?.isSelected = index == selectedOption }

    fun updateGenderViews() {
        // Handle male icon


        if (isMale) {
            maleImageView.setImageResource(R.drawable.ic_male_selected)
            maleImageView.setBackgroundResource(R.drawable.gender_active_back)

        } else {
            maleImageView.setImageResource(R.drawable.ic_male_unselected)
            maleImageView.setBackgroundResource(R.drawable.gender_inactive_back)

        }

        // Handle female icon
        if (isFemale) {
            femaleImageView.setImageResource(R.drawable.ic_female_selected)
            femaleImageView.setBackgroundResource(R.drawable.gender_active_back)

        } else {
            femaleImageView.setImageResource(R.drawable.ic_female_unselected)
            femaleImageView.setBackgroundResource(R.drawable.gender_inactive_back)

        }

        // Handle neutral icon
        if (isNeutral) {
            netrualImageView.setImageResource(R.drawable.ic_neutral_selected)
            netrualImageView.setBackgroundResource(R.drawable.gender_active_back)


        } else {
            netrualImageView.setImageResource(R.drawable.ic_neutral_unselected)
            netrualImageView.setBackgroundResource(R.drawable.gender_inactive_back)

        }
        // Reset name editability after gender update
        nameEditText?.let {
            val isPatientEmpty = PatientUtils2.isPatientEmpty(patientItem)
            // The name stays editable for an empty patient, or when the demographic threshold
            // allows it and the selected gender still equals the stored one. Example: a stored
            // male patient switched to female gets a locked name field.
            val enableName = isPatientEmpty || (PatientUtils2.isNameBelowThreshold(
                cityConfigs,
                patientItem
            ) && patientItem?.let { patient -> getGenderCode() == patient.gender } == true)
            it.isEnabled = enableName
        }
    }

    fun updateTypeButtons() {
        val activeBg = ContextCompat.getDrawable(this, R.drawable.gender_active_back)
        val inactiveBg = ContextCompat.getDrawable(this, R.drawable.gender_inactive_back)
        val activeTextColor = ContextCompat.getColor(this, R.color.colorEndeavour)
        val inactiveTextColor = ContextCompat.getColor(this, R.color.colorWarmGrey)
        val corporateIcon = ContextCompat.getDrawable(
            this,
            if (isCorporate)
                R.drawable.ic_corporate_active
            else
                R.drawable.ic_corporate_inactive
        )
        val cghsIcon = ContextCompat.getDrawable(
            this,
            if (isCghs)
                R.drawable.ic_cghs_active
            else
                R.drawable.ic_cghs_inactive
        )

        // Reset both
        cghsTextView?.apply {
            background = inactiveBg
            setTextColor(inactiveTextColor)
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, cghsIcon, null, null)
        }

        corporateLabel?.apply {
            background = inactiveBg
            setTextColor(inactiveTextColor)
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, corporateIcon, null, null)

        }

        // Set active based on state
        if (isCghs) {
            // Both buttons are reset first, then at most one is highlighted, with CGHS taking
            // priority. Each icon follows its own flag, so both icons can look active at once.
            cghsTextView?.apply {
                background = activeBg
                setTextColor(activeTextColor)
            }
        } else if (isCorporate) {
            corporateLabel?.apply {
                background = activeBg
                setTextColor(activeTextColor)
            }
        }
    }

    fun uploadDocument(requestCode: Int) {
        // Request code 2013 takes the file from the pending uploads
        val list = if (requestCode == 2013) pendingUploads else uploadedFiles
        // An empty list, or an item without a file, sends nothing and nothing follows. Only the
        // first item is sent; its result removes it and starts the next upload.
        if (list.isNotEmpty()) {
            val fileItem = list[0]
            fileItem?.let { uploadFileItem ->
                uploadFileItem.file?.let { file ->
                    val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    // The multipart part is named "file" and carries the item's title as its file
                    // name.
                    val body = MultipartBody.Part.createFormData("file", uploadFileItem.fileTitle, requestFile)

                    val documentURL = JSONObject()
                    documentURL.put("file", fileItem.fileTitle)
                    // The document JSON names the file and a "user/<patientId>" type. Its keys are
                    // sorted before it is written without escaping, and the same type string goes
                    // into the form body.
                    documentURL.put("type", "user/$patientId")

                    val documentBody = "user/$patientId".toRequestBody(MultipartBody.FORM)
                    val document = CommonUtils.toUnescapedJsonString(CommonUtils.sortJsonKeys(documentURL))

                    // The request code is passed through so the DocumentUploadResponse case knows
                    // which queue the upload came from.
                    liveData(Dispatchers.IO) { uploadDocumentCoroutine(documentBody, document, body, requestCode) }.observe(this,
                        ViewModelObserverForwarder(this)
                    )
                }
            }
        }
    }

    fun validatePatientForm(): Boolean {
        // All of these must hold: a non-blank name, an empty or valid e-mail, a relation, a valid
        // DOB with valid relation ages, an age of at most 125, and a gender.
        if (!TextUtils.isEmpty(nameEditText?.text?.trim()) &&
            (emailEditText?.text?.isEmpty() == true ||
                emailEditText?.text?.toString()?.trim()?.let { CommonUtils.isValidEmail(it) } == true) &&
            relationEditText?.text?.isNotEmpty() == true &&
            validateDobAndRelation(dobEditText?.text?.toString()?.trim()) &&
            isDobValid() &&
            (isMale || isFemale || isNeutral)
        ) {
            return true
        }
        corporateDialogPending = true
        // One toast is shown, for the first failing check in this order. A DOB format failure also
        // shows its own toast inside validateDobAndRelation.
        when {

            TextUtils.isEmpty(nameEditText?.text?.trim()) ->  CommonUtils.showLongToast(this, getString(R.string.enter_valid_name))
            relationEditText?.text?.isEmpty() == true ->     CommonUtils.showLongToast(this, getString(R.string.select_relation))
            emailEditText?.text?.isNotEmpty() == true &&
                emailEditText?.text?.toString()?.trim()?.let { !CommonUtils.isValidEmail(it) } == true ->    CommonUtils.showLongToast(this, getString(R.string.please_enter_valid_email))
            validateDobAndRelation(dobEditText?.text?.toString()?.trim()) && !isDobValid() -> CommonUtils.showLongToast(
                                this,
                                getString(
                                R.string.age_less_than_120_err_message, 125))
            !(isMale || isFemale || isNeutral) ->    CommonUtils.showLongToast(this, getString(R.string.select_title_gender))
        }
        return false
    }

    fun validateCorporateFields(): Boolean {
        when (this.patientType) {
            2 -> {
                // CGHS: a hidden corporate section passes. A CGHS company needs a picked file or
                // documentsPending, a filled validity date, and a passing isTodayDate check. Any
                // other company shows the select-CGHS toast and falls through to false.
                if (this.isCghs) {
                    if (this.corporateLayout != null && this.corporateLayout!!.visibility == View.GONE) {
                        return true
                    }

                        if (mCorporateHandler.corporateItem?.isCghsCustomer != null
                            && mCorporateHandler.corporateItem?.isCghsCustomer != false
                        ) {
                            val uploadedDoc= if (this.uploadedFiles.size != 0) false else true
                            if (uploadedDoc && !documentsPending) {
                                showShortToast(getString(R.string.alert_upload_cghs_doc))
                                return false
                            }

                            if (docValidTillEditText?.text.isNullOrEmpty()) {
                                showShortToast(getString(R.string.alert_enter_doc_valid_date))
                                return false
                            }

                            // The validity date is read from docValidTillEditText in dd-MM-yyyy form
                            // and must satisfy isTodayDate to pass.
                            val date = DateTimeUtils.isTodayDate(
                                docValidTillEditText?.text?.toString(),
                                "dd-MM-yyyy"
                            )
                            if (!date) {
                                showShortToast(getString(R.string.alert_valid_doc_validity_date))
                                return false
                            }


                            return true
                        } else {
                            showShortToast(getString(R.string.alert_select_cghs_company))
                        }

                 }


                else {
                    val corporate = mCorporateHandler.corporateItem?.isCghsCustomer

                    if(corporate == true)
                    {
                        showLongToast(getString(R.string.alert_select_non_cghs_company))
                    }
                    else
                    {

                        // Non-CGHS checks stop at the first failure: company name, then a
                        // non-visible progressFrame (which passes), corporate e-mail, a relation
                        // choice, a validated corporate e-mail, a relation id for dependents, and,
                        // with CGHS allowed, the document slots and size flags.
                        if (TextUtils.isEmpty(belongsToView?.text)) {
                            showLongToast(getString(R.string.please_provide_corporate))
                        } else if (progressFrame != null && progressFrame!!.visibility != View.VISIBLE) {
                            // Nothing further to validate while this section is hidden
                            return true
                        } else if (TextUtils.isEmpty(corporateEmailEditText?.text)) {
                            showShortToast(getString(R.string.label_enter_corporate_email))
                        } else if ((otherRadio != null && otherRadio!!.isChecked.not()) && (dependentProfileRadio != null && dependentProfileRadio!!.isChecked.not())) {
                            showLongToast(getString(R.string.select_dependent_relation_type))
                            return false
                        } else {
                            mCorporateHandler.validationData.authType =
                                if (isCghs) "documents" else "email_domain"
                            if (mCorporateHandler.isCorporate.not()) {
                                showShortToast(getString(R.string.please_validate_corporate_email))
                            } else {
                                if (dependentProfileRadio != null && dependentProfileRadio!!.isChecked) {
                                    if (TextUtils.isEmpty(ageInput?.text)) {
                                        showLongToast(getString(R.string.select_dependent_relation))
                                        return false
                                    }
                                }
                                if (cghsAllowed) {
                                    // These checks read view state: the visibility of the cards
                                    // and delete buttons marks a chosen file, and isSelected on
                                    // the size labels selects the size-limit toasts.
                                    if (backCard?.visibility == View.VISIBLE && (cameraButton == null || cameraButton!!.visibility != View.VISIBLE)) {
                                        showToast(getString(R.string.alert_select_self_corporate_doc))
                                    } else if (corporateRelationIdLayout != null && corporateRelationIdLayout!!.visibility == View.VISIBLE && browseEditText?.text?.isEmpty() == true) {
                                        showToast(getString(R.string.alert_select_relation_verify_doc_type))
                                    } else if (corporateRelationIdCard != null && corporateRelationIdCard!!.visibility == View.VISIBLE && (delete2Button == null || delete2Button!!.visibility != View.VISIBLE)) {
                                        showToast(getString(R.string.alert_select_relation_verify_doc))
                                    } else if (addressLabel != null && addressLabel!!.isSelected) {
                                        showToast(getString(R.string.alert_corporate_doc_size_limit_exceeds))
                                    } else if (attachmentSize2TextView == null || !attachmentSize2TextView!!.isSelected) {
                                        return true
                                    } else {
                                        showToast(getString(R.string.alert_relation_doc_size_limit_exceeds))
                                    }
                                } else {
                                    return true
                                }
                            }
                        }

                    }


                }
            }

            3 -> {
                // Type 3 passes only when both flags are true; otherwise a toast for each active
                // flag is shown and the check fails.
                if (isNewPatient && isCorporate) {
                    return true
                }
                if (isCorporate) {
                    showLongToast(getString(R.string.label_validate_employee_id))
                }
                if (isCghs) {
                    showLongToast("Please select corporate patient type")
                }
                return false
            }

            else -> return true
        }
        // Reached by the type 2 paths that show a toast without returning.
        return false
    }

    /**
     * Request consent verification otp
     */
    private fun requestConsentOtp() {
        // The same dialog instance is reused. Its actions map to calls: 2008 sends the entered
        // code for verification under 7002, and 2015 requests a fresh code under 7000.
        val otpScreen = dialogProvider.value
        val arguments = Bundle()
        arguments.putString("OTP", "validateConsent")
        otpScreen.arguments = arguments
        otpScreen.onOtpAction = { action, otpEntered ->
            when (action) {
                2008 -> {
                    otpEntered?.let {
                        sendOtp(
                            7002, otpEntered
                        )
                    }
                }

                2015 -> {
                    viewModel.apply {
                        val otpRequest = OtpRequestAttributes(
                            "consent",
                            searchText,
                            selectedPatientId
                        )
                        val request = OtpRequest(otpRequest)
                        val otpLiveData = verifyOtp(
                            request = request,
                            7000
                        )
                        otpLiveData.observe(
                            this@AddUpdatePatientActivity,
                            ViewModelObserverForwarder(this@AddUpdatePatientActivity)
                        )
                    }
                }
            }
        }
        // isCancelable false blocks dismissal by back press or an outside touch.
        otpScreen.isCancelable = false
        otpScreen.show(this.supportFragmentManager, OtpFragment::class.java.simpleName)
    }

    /**
     * Request patient type discount
     */
     fun submitPatientTypeDiscount() {
        // The checks run in order (relation, the id in cityInput, then the name), and the first
        // empty one shows its toast.
        if (this.lplRelationEditText != null && this.lplRelationEditText!!.text?.length == 0) {
            showShortToast(getString(R.string.label_select_relation))
        } else if (this.cityInput != null && this.cityInput!!.text?.length == 0) {
            showShortToast(getString(R.string.lable_enter_employee_id))
        } else if (this.nameEditText != null && this.nameEditText!!.text?.length == 0) {
            showShortToast(getString(R.string.please_enter_name))
        } else {
            val relationIds = "" + this.cityInput?.text
            val relation = "" + this.nameEditText?.text
            val relationId = lplRelationEditText?.text?.toString()?.trim()

            // A type 3 request in which the id, name and relation fill three positional slots and
            // the rest stay null. The call runs on the IO dispatcher under request code 8000.
            val attributes = PatientTypeAttributes(
                3,
                null,
                null,null,
                null,null,null,
                null,null,relationIds,relation,relationId,
                null
            )
            val data = PatientTypeDiscountRequest(attributes)
            val responseLiveData = viewModel.run {
                liveData<Any?>(Dispatchers.IO) {
                    PatientTypeDiscountLambda(data, 8000)(this)
                }
            }
            responseLiveData.observe(this, ViewModelObserverForwarder(this))
        }
    }



    /**
     * Send otp for consent verification
     */
    fun sendOtp(actionId: Int, otpEntered: String?) {
        // Unlike sendOtp(), this goes through resendOtp and carries the selected patient id and
        // the entered code. The actionId (7002 from the OTP dialog) picks the result case.
        viewModel.apply {
            val otpRequest = OtpRequestAttributes(
                "consent",
                searchText,
                selectedPatientId,
                null,
                otpEntered
            )
            val request = OtpRequest(otpRequest)
            val otpLiveData = resendOtp(
                request = request,
                actionId
            )
            otpLiveData.observe(
                this@AddUpdatePatientActivity,
                ViewModelObserverForwarder(this@AddUpdatePatientActivity)
            )
        }
    }
}
