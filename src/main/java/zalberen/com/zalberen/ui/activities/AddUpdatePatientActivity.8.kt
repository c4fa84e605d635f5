package zalberen.com.zalberen.ui.activities

import `in`.dortarix.hypersdk.core.ViewClickDispatcher
import adapters.DocumentAdapter
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import coroutines.AppDispatchers
import order.util.NotifyEvents
import ui.listeners.ActionClickListener
import app.helpers.InputCharacterFilter
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import helpers.showView
import java.util.Calendar
import app.listeners2.ActionClickListener6
import app.listeners2.ActivityClickListener
import app.listeners2.ActivityClickListener2
import listeners.BaseActivity
import app.listeners2.ButtonClickHandler
import app.listeners2.ClickActionHandler
import app.listeners2.ClickDispatcher2
import app.listeners2.ClickDispatcher3
import app.listeners2.ClickDispatcher4
import app.listeners2.ClickHandler2
import app.listeners2.ClickHandler3
import app.listeners2.ClickRouter
import listeners.CorporateTypeClickListener
import app.listeners2.DispatchClickListener
import app.listeners2.FocusTrimListener
import listeners.GenderClickListener
import app.listeners2.PatientCheckChangeListener
import app.listeners2.PatientCheckedChangeListener
import app.listeners2.PatientListActionLambda
import app.listeners2.PatientNameTextWatcher
import app.listeners2.PhoneNumberWatcher
import app.listeners2.ViewModelObserverForwarder
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplOTPBar
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import app.viewmodel.FetchTextLimitTask
import app.viewmodel.PatientHomeViewModel
import app.viewmodel.ProfileViewModel

class AddUpdatePatientActivity : BaseActivity() {

    lateinit var femaleImageView: ImageView
    var patientTypeContainer: LinearLayout? = null
    lateinit var netrualImageView: ImageView
    var selectedFilesRecyclerView: RecyclerView? = null
    var edtRelation: EditText? = null
    var corporateRelationIdLayout: LplTextInputLayout? = null
    var tilRelation: LplTextInputLayout? = null
    var tvAddCorporateTypeNote: TextView? = null
    var nameEditText: EditText? = null
    var attachment1TextView: TextView? = null
    var dobEditText: LPLdobEditText? = null
    var attachment2TextView: TextView? = null
    var firstNameLayout: LplTextInputLayout? = null
    var attachmentSize1TextView: TextView? = null
    var dobLayout: LplTextInputLayout? = null
    var attachmentSize2TextView: TextView? = null
    var scrollView: NestedScrollView? = null
    var cghsTextView: TextView? = null
    var otherDocsLayout: LinearLayout? = null
    var corporateLabel: TextView? = null
    var corpDocsLayout: LinearLayout? = null
    var note1TextView: TextView? = null
    var otherDocsRecyclerView: RecyclerView? = null
    var note2TextView: TextView? = null
    var otherCorpDocsRecycler: RecyclerView? = null
    var patientTypeTextView: TextView? = null
    var idLayout: LplTextInputLayout? = null
    var consentCheck: CheckBox? = null
    var idInput: EditText? = null
    var declarationCheck: CheckBox? = null
    var addButton: Button? = null
    var corporateEmailEditText: EditText? = null
    var nextButton: AppCompatTextView? = null
    lateinit var viewModel: PatientHomeViewModel
    var resendOtp: AppCompatTextView? = null
    lateinit var patientViewModel: ProfileViewModel
    var verifyCorporateButton: Button? = null
    lateinit var corporateHandler: CorporateHandler
    var verifyLplEmployeeButton: Button? = null
    lateinit var otherVerifyDocumentAdapter: DocumentAdapter
    var patientValidationLayout: FrameLayout? = null
    lateinit var otherCorpVerifyDocumentAdapter: DocumentAdapter
    var docValidTillEditText: EditText? = null
    var lplEmployeeIdEditText: EditText? = null
    var companyEditText: EditText? = null
    var emailEditText: EditText? = null
    var patientTypeEditText: EditText? = null
    var closeImageView: ImageView? = null
    var cghsLayout: LinearLayout? = null
    var corporateInputLayout: TextInputLayout? = null
    var lplValidationLayout: LinearLayout? = null
    var otpBarContainer: LinearLayout? = null
    var otpBarLayout: LplOTPBar? = null
    var patientType: Int = 0
    var dependentProfileRadio: RadioButton? = null
    var myProfileRadio: RadioButton? = null
    var relationSelfGroup: RadioGroup? = null
    var corporateEmailLayout: LplTextInputLayout? = null
    var corporateRelationLayout: LplTextInputLayout? = null
    var patientTypeLayout: LplTextInputLayout? = null
    var attachmentHint1View: TextView? = null
    var patientItem: PatientItem? = null
    var attachmentHint2View: TextView? = null
    var descriptionView: TextView? = null
    var corporateRelationEditText: EditText? = null
    var corporateRelationIdEditText: EditText? = null
    var lplRelationEditText: EditText? = null
    var cghsPlasticIdEditText: EditText? = null
    var patientId: String? = null
    var mobileEditText: EditText? = null
    var attachment1ImageView: ImageView? = null
    var attachment2ImageView: ImageView? = null
    var delete1Button: ImageButton? = null
    var allowedPatientTypes: List<Int>? = null
    var delete2Button: ImageButton? = null
    var clearButton: ImageButton? = null
    var corporateRelationIdCard: CardView? = null
    lateinit var maleImageView: ImageView
    var corporateSelfIdCard: CardView? = null
    var corporateDialogPending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "profileFlow" extra picks the layout. Only "profileUpdate" selects the update
        // screen; a missing extra or any other value gives the add screen.
        val flow = intent.extras?.getString("profileFlow")
        if (flow == "profileUpdate") {
            setContentView(R.layout.fragment_update_patient)
            clearButton = findViewById(R.id.icCloseCorporateUI_Update)
            // Only the update flow sets this flag; it stays false on the add screen.
            corporateDialogPending = true
        } else {
            setContentView(R.layout.fragment_add_patient_bottom)
            clearButton = findViewById(R.id.icCloseCorporateUI_Add)
            // The mobile number views are bound only on the add screen, so idLayout and idInput
            // stay null in the update flow.
            idLayout = findViewById(R.id.tilMobileNumber)
            idInput = findViewById(R.id.etMobileNumber)
            idLayout?.showView()
            // Bundle.getBoolean returns false for a missing key, so this is null only when the
            // intent has no extras at all. Only then is the stored login mobile number prefilled.
            val isMobile = intent.extras?.getBoolean("monbile")
            if (isMobile == null) {
                idInput?.setText(SecurePreferences.getLogin().getString("mobNum"))
            }
        }

        // These three are lateinit and non-null, so both layouts must contain these ids. The
        // nullable fields below tolerate ids that one layout lacks.
        maleImageView = findViewById(R.id.iv_male)
        femaleImageView = findViewById(R.id.iv_female)
        netrualImageView = findViewById(R.id.iv_neutral)
        edtRelation = findViewById(R.id.etRelation)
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

        // ViewModelProvider scopes both view models to this activity, so they keep their state
        // across configuration changes.
        viewModel = ViewModelProvider(this).get(PatientHomeViewModel::class.java)
        patientViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        otherVerifyDocumentAdapter = DocumentAdapter()
        otherCorpVerifyDocumentAdapter = DocumentAdapter()
        otherDocsRecyclerView?.adapter = otherVerifyDocumentAdapter
        otherDocsRecyclerView?.layoutManager = LinearLayoutManager(this)
        otherCorpDocsRecycler?.adapter = otherCorpVerifyDocumentAdapter
        otherCorpDocsRecycler?.layoutManager = LinearLayoutManager(this)

        // Each adapter is configured after it is attached to its RecyclerView.
        setupDocumentAdapter(otherVerifyDocumentAdapter)
        setupDocumentAdapter(otherCorpVerifyDocumentAdapter)
        consentCheck?.setOnCheckedChangeListener(PatientCheckChangeListener(this))
        declarationCheck?.setOnCheckedChangeListener(PatientCheckedChangeListener(this))
        tilRelation?.setOnClickListener(ActionClickListener6(this, 0))
        edtRelation?.setOnClickListener(ClickRouter(this, 0))
        addButton?.isEnabled = true
        idInput?.addTextChangedListener(PhoneNumberWatcher(this))

        // Assigned before the update-flow setup below, because reading a lateinit before
        // assignment throws.
        corporateHandler = CorporateHandler()
        val profileFlow = intent.extras?.getString("profileFlow")
        if (profileFlow == "profileUpdate") {
            bindPatientItem(intent.extras?.getParcelable<PatientItem>("profiledata"))
            // The text-limit fetch runs only when patientId is non-null.
            patientId?.let { id ->
                val charLimitTask = FetchTextLimitTask(id, patientItem?.patientType ?: patientType, null)
                // Runs on the IO dispatcher and is observed with this activity's lifecycle, so
                // results stop arriving once it is destroyed.
                liveData(AppDispatchers.IO, block = charLimitTask)
                    .observe(this, ViewModelObserverForwarder(this))
            }

            addButton?.apply {
                isEnabled = true
                text = context.getString(R.string.btn_save_str)
            }

            patientTypeEditText?.setOnClickListener(ClickDispatcher3(this, 0))

            // For patientType 2 the corporate link is not set up, and the note is hidden instead.
            if (patientType != 2) {
                setupCorporateLink()
            } else {
                tvAddCorporateTypeNote?.setVisibility(View.GONE)
            }

            // The clear button gets a different handler in each flow.
            clearButton?.setOnClickListener(ClickDispatcher4(this, 0))
        } else {
            clearButton?.setOnClickListener(ClickHandler3(this, 0))
        }

        // The current time is passed as the upper bound for the date of birth.
        dobEditText?.setMaxDate(Calendar.getInstance().time)
        closeImageView?.setOnClickListener(ClickDispatcher2(this, 0))

        addButton?.setOnClickListener(ClickActionHandler(this, 0))

        val flowValue = intent.extras?.getString("profileFlow")
        // The resend and proceed buttons are wired only outside the update flow.
        if (flowValue != "profileUpdate") {
            resendOtp?.setOnClickListener(ClickHandler2(this, 0))
            nextButton?.setOnClickListener(ActivityClickListener2(this, 0))
        }
        nameEditText?.addTextChangedListener(PatientNameTextWatcher(this))

        nameEditText?.setOnFocusChangeListener(FocusTrimListener(this))
        cghsPlasticIdEditText?.setOnClickListener(ActivityClickListener(this, 0))
        docValidTillEditText?.setOnClickListener(ButtonClickHandler(this, 0))
        corporateLabel?.setOnClickListener(CorporateTypeClickListener(this, 0))
        cghsTextView?.setOnClickListener(ViewClickDispatcher(this, 1))

        selectedFilesRecyclerView?.adapter = getUploadFileAdapter()
        getUploadFileAdapter().onItemAction = PatientListActionLambda(this)

        maleImageView.setOnClickListener(ActionClickListener(this, 1))
        femaleImageView.setOnClickListener(GenderClickListener(this, 0))
        netrualImageView.setOnClickListener(DispatchClickListener(this, 0))

        // The patient type and salutation lists are fetched in both flows.
        fetchDocuments(4001, "patient_type")
        fetchDocuments(4005, "salutation")

        // The update flow also fetches the demographic and patient-type document lists.
        if (intent.extras?.getString("profileFlow") == "profileUpdate") {
            fetchDocuments(4009, "demographic_info")
            fetchDocuments(4010, "patient_type_docs")
        }

        // Reports that this screen was opened, using the screen name as its payload.
        val jsonObject = JSONObject()
        jsonObject.put("screen", "AddUpdatePatientActivity")
        NotifyEvents.sendNotify(jsonObject, null, 5)

        // Stays null when the "labItemDetails" extra or its allowed types are absent.
        allowedPatientTypes = intent.extras?.getParcelable<LabItem>("labItemDetails")?.allowedPatientType
        // distinctUntilChanged stops a repeated equal value from re-triggering the observer. Null
        // values leave viewModel.patients unchanged.
        TestCartRepository.cartEventBuffer.distinctUntilChanged().observe(this) {
            if (it != null) {
                // The list is copied, so viewModel.patients is a separate ArrayList from the
                // emitted one.
                viewModel.patients = ArrayList(it)
            }
        }
        // Assigning filters replaces every existing input filter on this field, including any set
        // in the layout.
        lplEmployeeIdEditText?.filters = arrayOf<InputFilter>(InputCharacterFilter())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is forwarded to the photo adapter after the framework call.
        getPhotoAdapter().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * An inner class holding the corporate verification state of this screen: message, validation
     * data, selected corporate item and the corporate flag.
     */
    inner class CorporateHandler {

        var message: String = ""

        var validationData: ValidationData = ValidationData()

        var corporateItem: CorporateItem? = null

        /**
         * Defaults to false until it is set elsewhere.
         */
        var isCorporate: Boolean = false
    }

}
