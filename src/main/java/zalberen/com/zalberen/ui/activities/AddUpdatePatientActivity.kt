package zalberen.com.zalberen.ui.activities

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import app.helpers.PatientUtils
import app.helpers.PatientUtils2
import helpers.hide
import helpers.showView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.BaseActivity
import app.listeners2.FunctionPredicate
import app.listeners2.PredicateAdapter5
import app.listeners2.UploadResultCallback
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.profile.update.DocumentItem
import zalberen.com.zalberen.network.request.registration.Age
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.network.response.patient.registration.AddPatientResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplOTPBar
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import ui.DocumentAdapter
import app.upload.ImagePicker
import app.upload.ImageSelectionFragment
import app.viewmodel.PatientHomeViewModel
import app.viewmodel.ProfileViewModel

class AddUpdatePatientActivity : BaseActivity() {

    /**
     * Corporate state for this screen. It starts as not corporate, with no item, an empty message
     * and default validation data.
     */
    inner class CorporateHandler {
        var isCorporate = false
        var corporateItem: CorporateItem? = null
        var message = ""
        var validationData : ValidationData  = ValidationData()
    }

    private var femaleImageView: ImageView? = null
    private var attachmentsLayout: LinearLayout? = null
    private var neutralImageView: ImageView? = null
    private var otherCorpDocsRecycler: RecyclerView? = null
    private var emailEditText: EditText? = null
    private var corporateRelationIdLayout: LplTextInputLayout? = null
    private var emailLayout: LplTextInputLayout? = null
    private var descriptionView: TextView? = null
    private var nameEditText: EditText? = null
    private var ageLabel: TextView? = null
    private var dobEditText: LPLdobEditText? = null
    private var attachment1TextView : TextView? = null
    private var dobLayout: LplTextInputLayout? = null
    private var attachment2TextView: TextView? = null
    private var ageInputLayout: LplTextInputLayout? = null
    private var attachmentSize2TextView: TextView? = null
    private var scrollView: NestedScrollView? = null
    private var childInfoText: TextView? = null
    private var corporateContainer: LinearLayout? = null
    private var cghsTextView : TextView? = null
    private var childLayout: LinearLayout? = null
    private var cghsNoteText: TextView? = null
    private var documentList: RecyclerView? = null
    private var cghsHintText: TextView? = null
    private var categoryList: RecyclerView? = null
    private var documentsUploadingText: TextView? = null
    private var idLayout: LplTextInputLayout? = null
    private var consentCheckBox: CheckBox? = null
    private var ageInput: EditText? = null
    private var declarationCheckBox: CheckBox? = null
    private var addButton: Button? = null
    private var idInput: EditText? = null
    private var profileTypeView: AppCompatTextView? = null
    private var isEmailVerified = false
    private var profileViewModel: ProfileViewModel? = null
    private var cancelText: AppCompatTextView? = null
    private var isOtpVerified = false
    private var patientHomeViewModel: PatientHomeViewModel? = null
    private var cancelButton: Button? = null
    private var hasOtp = false
    private var corporateHandler: CorporateHandler? = null
    private var addPhotoButton: Button? = null
    private var otherVerifyDocumentAdapter: DocumentAdapter? = null
    private var progressFrame: FrameLayout? = null
    private var otherCorpVerifyDocumentAdapter: DocumentAdapter? = null
    private var relationEditText: EditText? = null
    private var belongsToView: EditText? = null
    private var cityInput: EditText? = null
    private var addressEditText: EditText? = null
    private var cityField: EditText? = null
    private var clearIcon: ImageView? = null
    private var otpLayout: LinearLayout? = null
    private var corporateInputLayout: TextInputLayout? = null
    private var cghsLayout: LinearLayout? = null
    private var isExistingPatient = false
    private var corporateLayout: LinearLayout? = null
    private var otpBar: LplOTPBar? = null
    private var patientType = 0
    private var dependentProfileRadio: RadioButton? = null
    private var titleConfigs: List<ConfigEntity>? = null
    private var otherRadio: RadioButton? = null
    private var relationConfigs: List<ConfigEntity>? = null
    private var genderGroup: RadioGroup? = null
    private var cghsConfigs: List<ConfigEntity>? = null
    private var phoneLayout: LplTextInputLayout? = null
    private var categoryConfigs: List<ConfigEntity>? = null
    private var addressLayout: LplTextInputLayout? = null
    private var isCorporate = false
    private var dobLayout2: LplTextInputLayout? = null
    private var isCghs = false
    private var infoText: TextView? = null
    private var patientToEdit: PatientItem? = null
    private var subtitleText: TextView? = null
    private var patientId: String? = null
    private var footerText: TextView? = null
    private var corporateEmailEditText: EditText? = null
    private var isCghsAllowed = false
    private var lplRelationEditText: EditText? = null
    private var addPatientResponse: AddPatientResponse? = null
    private var relationInput: EditText? = null
    private var hasPatientResultObserver = false
    private var emailInput: EditText? = null
    private var idTypeId: String? = null
    private var browseEditText: EditText? = null
    private var documentsPending = false
    private var attachment1ImageView: ImageView? = null
    private var isDependent = false
    private var attachment2ImageView: ImageView? = null
    private var clearButton: ImageButton? = null
    private var allowedPatientTypes: List<Int>? = null
    private var deleteButton: ImageButton? = null
    private var cameraButton: ImageButton? = null
    private var backCard: CardView? = null
    private var maleImageView: ImageView? = null
    private var corporateRelationIdCard: CardView? = null

    private val uploadedFiles = ArrayList<UploadFileItem>()
    private val pendingUploads = ArrayList<UploadFileItem>()

    private val imagePicker: ImagePicker by lazy {
        ImagePicker(this)
    }

    private val dialogProvider = lazy(DefaultProviderFactory)

    private val profileDocuments = ArrayList<DocumentItem>()
    private val documentItems = ArrayList<DocumentItem>()
    private val uploadedDocuments = ArrayList<DocumentItem>()
    private val addressDocuments = ArrayList<DocumentItem>()
    private val removedDocuments = ArrayList<DocumentItem>()
    private val corporateDocuments = ArrayList<DocumentItem>()

    private var isNewPatient = true

    private var currentStep = -1

    private val nameTextProvider = lazy(NewInstanceProvider)

    /**
     * Each category lookup reads categoryConfigs the first time it is used. If that happens before
     * the configs are set, the result comes from a null list and stays fixed.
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

    /**
     * Read once, on first access. Later edits to the field are not seen. A null view gives the
     * text "null", not an empty string.
     */
    private val name by lazy { nameEditText?.text.toString() }
    /**
     * Same as name: fixed at first access, and "null" when the view is null.
     */
    private val dob by lazy { dobEditText?.text.toString() }

    companion object {
        const val requestCode = 0

        @JvmStatic
        fun refreshCghsNote(activity: AddUpdatePatientActivity) {
            // The note depends only on the upload adapter's item count. With zero items the first
            // note and the hint are shown. With one or more, the third note is shown and the hint
            // is hidden.
            if (activity.getUploadFileAdapter().itemCount > 0) {
                activity.cghsNoteText?.text = activity.getString(R.string.cghs_note_3)
                activity.cghsHintText?.hide()
            } else {
                activity.cghsNoteText?.text = activity.getString(R.string.cghs_note_1)
                activity.cghsHintText?.showView()
            }
        }

        @JvmStatic
        fun calculateAge(dob: String, asOnDate: String): Age {

            // An empty birth date never reaches the parser and counts as age 0, 0, 0.
            if (dob.isEmpty()) return Age(0, 0, 0)

            return PatientUtils.parseAge(dob, asOnDate)
        }

        // Placeholder entry for the "add document" slot of the list
        @JvmStatic
        fun createEmptyDocument(): DocumentItem {
            return DocumentItem(null, null, null, null, null, null, 0)
        }

        @JvmStatic
        fun startDelayedUpdate(activity: AddUpdatePatientActivity) {
            // Runs on the activity's lifecycle scope, so it is cancelled if the activity is
            // destroyed during the 100 ms wait.
            activity.lifecycleScope.launch {
                // The note is refreshed 100 ms after launch, not at once.
                delay(100L)
                refreshCghsNote(activity)
            }
        }
    }

    fun setupDocumentAdapter(adapter: DocumentAdapter) {
        // Each call adds another placeholder to the shared documentItems list, so calling setup
        // twice leaves two empty slots.
        documentItems.add(createEmptyDocument())
        adapter.setItems(documentItems)

        // Opens the image selection sheet for the tapped slot
        adapter.onAddClicked = { index: Int ->
            val fragment = ImageSelectionFragment()
            val picker = getPhotoAdapter()
            picker.onImagePicked = UploadResultCallback(fragment, this, index)
            fragment.imagePicker = getPhotoAdapter()
            fragment.show(supportFragmentManager, "AddUpdatePatientActivity")
        }

        adapter.onPreviewClicked = { path: String ->
            loadDocumentImage(null, path)
        }

        adapter.onCloseClicked = { index: Int, path: String ->
            try {
                // The same path is dropped from pendingUploads and uploadedDocuments, but the slot
                // goes by index. If removeAt throws, the rest of the try block is skipped, so
                // uploadedDocuments keeps that path while pendingUploads has already lost it.
                pendingUploads.removeIf(FunctionPredicate(UploadPathFilter(path)))
                // The non-empty check only covers an empty list. An index past the end still
                // throws and is caught below, so the slot list is re-set either way.
                if (documentItems.isNotEmpty()) {
                    documentItems.removeAt(index)
                }
                uploadedDocuments.removeIf(PredicateAdapter5(DocumentPathFilter(path)))
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
            val sameTypeDocuments = documentItems.filter { it.imageType == getMaxFileCount() }
            // Keep an empty slot available while at most one document of this type is left
            if (sameTypeDocuments.size <= 1) {
                // The placeholder goes at the end, after the documents that are left.
                documentItems.add(createEmptyDocument())
            }
            adapter.setItems(documentItems)
        }
    }
}
