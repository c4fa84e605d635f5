package zalberen.com.zalberen.ui.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import app.helpers.StorageDirs
import com.google.android.material.textfield.TextInputLayout
import app.viewmodel.PatientHomeViewModel
import base.BaseActivity
import app.listeners2.ButtonClickListener2
import app.listeners2.DialogClickHandler
import app.listeners2.DispatchClickListener3
import app.listeners2.MultiActionClickHandler
import app.listeners2.PatientFormRadioListener
import app.listeners2.ViewClickDispatcher
import app.listeners2.ViewClickListener2
import app.listeners2.ViewModelObserverForwarder
import adapters.UploadFileAdapter
import app.ui.fragments.OtpFragment
import app.upload.ImagePicker
import app.upload.MultiClickListener
import app.upload.OrderClickListener
import app.upload.RelationClickListener
import app.upload.SecondaryClickListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.familyconsent.AddFamilyAttributes
import zalberen.com.zalberen.network.request.familyconsent.AddFamilyMemberRequest
import zalberen.com.zalberen.network.request.profile.update.Attributes
import zalberen.com.zalberen.network.request.profile.update.DocumentItem
import zalberen.com.zalberen.network.request.profile.update.PatientTypeInfo
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplTextInputLayout

class AddUpdatePatientActivity: BaseActivity() {
    var patientId : String? = null
    var patientItem: PatientItem? = null
    var patientType = 0
    var isNewPatient: Boolean = false
    var governmentId: String? = null

    var configEntities: List<ConfigEntity>? = null

    var isCorporate: Boolean = false
    var isCghs: Boolean = false
    var isMale: Boolean = false
    var isFemale: Boolean = false
    var cghsAllowed: Boolean = false

    val uploadedFiles = ArrayList<UploadFileItem>()
    /**
     * Any item here makes updatePatient upload first instead of saving.
     */
    val pendingUploads = ArrayList<UploadFileItem>()

    // Document lists
    val profileDocuments = ArrayList<DocumentItem>()
    val removedDocuments = ArrayList<DocumentItem>()
    val corporateDocuments = ArrayList<DocumentItem>()
    val consentDocuments = ArrayList<DocumentItem>()
    val addressDocuments = ArrayList<DocumentItem>()
    lateinit var viewModel: PatientHomeViewModel


    // UI
    val uploadFileAdapter: UploadFileAdapter<UploadFileItem> by lazy { UploadFileAdapter<UploadFileItem>() }
    var photoImageView: ImageView? = null
    var uploadProgressLayout: FrameLayout? = null
    lateinit var mCorporateHandler: CorporateHandler

    var dobEditText: LPLdobEditText? = null
    var saveButton: Button? = null


    var documentImageView: ImageView? = null
    var cardImageView: ImageView? = null

    /**
     * Holds the corporate validation result and message used when saving a type 2 patient. Its
     * isCorporate is separate from the activity's flag of the same name.
     */
    inner class CorporateHandler {
        var validationData = ValidationData()
        var message = ""
        var isCorporate = false
        var corporateItem: CorporateItem? = null
    }

    var cameraBtn: ImageButton? = null
    var galleryBtn: ImageButton? = null
    var clearBtn: ImageButton? = null
    var companySearchLayout: TextInputLayout? = null
    val imagePicker: ImagePicker by lazy { ImagePicker(this) }

    val otpFragment: OtpFragment by lazy { OtpFragment() }
    var categoryCard: CardView? = null
    var relationCard: CardView? = null
    var corporateLayout: LinearLayout? = null
    var nameEditText: EditText? = null
    var relationEditText: EditText? = null
    var idLayout: LplTextInputLayout? = null
    var idInput: EditText? = null
    var cghsLayout: LinearLayout? = null
    var contentLayout: LinearLayout? = null
    var optionsLayout: LinearLayout? = null
    lateinit var maleImageView: ImageView
    lateinit var femaleImageView: ImageView
    lateinit var netrualImageView: ImageView
    var dobInputLayout: LplTextInputLayout? = null
 var scrollView: NestedScrollView? = null
    var categoryRecyclerView: RecyclerView? = null
    var corporateDocRecyclerView: RecyclerView? = null
    var relationLabelTextView: AppCompatTextView? = null


   /**
    * Lazy so the resource is read only on first use, after the activity has its resources.
    */
   val maxFileCount: Int by lazy { resources.getInteger(R.integer.max_file_count) }








    fun addFamilyMember() {
        val gender = getGenderCode()
        var dob = dobEditText?.getText()?.toString()?.trim() ?: ""
        // The form shows the date as dd-MM-yyyy, and the request takes yyyy-MM-dd. A missing date
        // field gives an empty string to convert.
        dob = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dob, false)
        val name = nameEditText?.getText()?.toString()?.trim()
        val relation = relationEditText?.getText()?.toString()?.trim()
        val idNumber = idInput?.getText()?.toString()?.trim()
        // The country code "+91" is fixed for every family member request.
        val attr = AddFamilyAttributes(gender, dob, name, idNumber, relation, "+91")
        val request = AddFamilyMemberRequest(attr)
        viewModel.addFamilyMember(request).observe(this, ViewModelObserverForwarder(this))
    }

    // With resetAll every gender icon is enabled, otherwise the icons of the unselected genders are disabled
    fun updateGenderIcons(resetAll: Boolean) {
        if (resetAll) {
            CommonUtils.setSelectedState(maleImageView, true, 2)
            CommonUtils.setSelectedState(femaleImageView, true, 2)
            CommonUtils.setSelectedState(netrualImageView, true, 2)
        } else if (isMale) {
            CommonUtils.setSelectedState(femaleImageView, false, 2)
            CommonUtils.setSelectedState(netrualImageView, false, 2)
        } else if (isFemale) {
            CommonUtils.setSelectedState(maleImageView, false, 2)
            CommonUtils.setSelectedState(netrualImageView, false, 2)
        }
    }

    var emailEditText: EditText? = null
    var corporateIdEditText: EditText? = null
    var dateEditText: EditText? = null
    var ageEditText: EditText? = null
    var lplRelationEditText: EditText? = null
    var extraInfoEditText: EditText? = null
    var noteEditText: EditText? = null

    var dependentProfileRadio: RadioButton? = null
    var genderGroup: RadioGroup? = null

var addPhotoButton: Button? = null
var cancelButton: Button? = null

    /**
     * Every call adds a new observer bound to this activity's lifecycle.
     */
    fun requestData(requestCode: Int, query: String) {
        viewModel.requestData(requestCode, query).observe(this, ViewModelObserverForwarder(this))
    }

    // 0 for male, 1 for female, 2 otherwise
    fun getGenderCode(): Int {
        return if (isMale) 0 else if (isFemale) 1 else 2
    }

    fun setEditMode(isEditMode: Boolean) {

        if (isEditMode) {
            // Without a corporate item, the corporate and progress layouts keep their current
            // visibility.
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
            cameraBtn?.setOnClickListener(com.google.android.material.datepicker.r_2(this, 1))
            galleryBtn?.setOnClickListener(DispatchClickListener3(this, 0))
            categoryCard?.setOnClickListener(MultiActionClickHandler(this, 0))
            relationCard?.setOnClickListener(DialogClickHandler(this, 0))
            genderGroup?.setOnCheckedChangeListener(PatientFormRadioListener(this))
            startDelayedUpdate(this)
        }
        else {
            // These flags are cleared before updateTypeButtons runs, so it runs with every type
            // flag false.
            isCghs = false
            isCorporate = false
            cghsAllowed = false

            updateTypeButtons()
            companySearchLayout?.let { CommonUtils.hide(it) }
            clearBtn?.let { CommonUtils.hide(it) }

            corporateLayout?.let { CommonUtils.hide(it) }
            uploadProgressLayout?.let { CommonUtils.hide(it) }
            cghsLayout?.let { CommonUtils.hide(it) }
            // clearCheck notifies a checked-change listener with -1, so a PatientFormRadioListener
            // attached in edit mode is still called here.
            genderGroup?.clearCheck()
        }


    }


    fun updatePatient(requestCode: Int) {
        // Pending files are uploaded before the profile is updated
        if (pendingUploads.isNotEmpty()) {
            // While any file is still pending, this call only starts the upload with request code
            // 2013 and returns, so no profile request is sent until pendingUploads is empty.
            uploadDocument(2013)
            return
        }

        val attributes = Attributes()

        // Without a patientId on the activity, the id stored in secure preferences under
        // "patientId" is used.
        val pid = patientId ?: SecurePreferences.getInstance().getString("patientId")
        attributes.patientId = pid

        val dobRaw = dobEditText?.getText().toString().trim()
        val ageResult = calculateAge(dobRaw,"dd-MM-yyyy")

        val fullName = nameEditText?.getText()?.toString()?.trim()
        val oldName = PatientUtils.getFullName(patientItem)
        // The name is sent only when it differs from the current full name. A null field leaves it
        // unset.
        if (fullName != null && fullName != oldName) attributes.name = fullName

        val oldDob = patientItem?.DOB
        // The date of birth is sent only when the patient already has a stored DOB and the text
        // differs. It is converted from day-first to ISO, for example "05-03-1990" becomes
        // "1990-03-05". With no stored DOB, a typed date is never sent.
        if (oldDob != null && oldDob != dobRaw) {
            val isoDob = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dobRaw, false)
            attributes.dob = isoDob
        }

        // A blank email becomes null instead of an empty string.
        attributes.email = emailEditText?.getText()?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        attributes.relationType = relationEditText?.getText()?.toString()?.trim()

        val genderCode = getGenderCode()
        attributes.gender = genderCode

        // Documents are sent without duplicate paths
        when (patientType) {
            2 -> {
                // When a CGHS patient's corporate section is hidden, the stored patientType is
                // kept and only documents are sent. No corporate details or validation data go
                // with it.
                if (isCghs && corporateLayout?.visibility == View.GONE) {
                    attributes.patientType = patientItem?.patientType
                    // distinctBy keeps the first document for each path and drops later ones with
                    // the same path.
                    val filteredDocs = corporateDocuments.distinctBy { it.path }
                    val filteredRemovedDocs = removedDocuments.distinctBy { it.path }
                    attributes.patientTypeInfo = PatientTypeInfo(
                        documents = zalberen.com.zalberen.network.request.profile.update.Documents(
                            null, filteredDocs, null, null, null, filteredRemovedDocs
                        )
                    )
                } else {
                    // The corporate branch takes the auth type, email and message from
                    // mCorporateHandler. They must be set before saving, or the defaults of a
                    // fresh ValidationData and an empty message are sent.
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
                // A blank relation falls back to the stored lplRelation. A null input view gives
                // null rather than that fallback.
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
                // An age strictly above seniorCitizenAge makes the type 1, and an age equal to it
                // gives 0. A null age counts as 0, so an unreadable date of birth always gives
                // type 0.
                attributes.patientType = if ((age ?: 0) > StorageDirs.seniorCitizenAge) 1 else 0


                // Empty lists become null here, while corporate and consent documents are always
                // sent as lists.
                val removed = if (removedDocuments.isNotEmpty()) removedDocuments.distinctBy { it.path } else null

                val aadhaarDocs = when (attributes.patientType) {
                    // Address documents are sent only for type 1. For type 0 the group is null
                    // even if addressDocuments holds items.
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

        val request = ProfileUpdateRequest(attributes)
        viewModel.updateProfile(request, requestCode).observe(this, ViewModelObserverForwarder(this))
    }

    // The date of birth is valid when it is filled in and gives an age of at most 125 years
    fun isDobValid(): Boolean {
        val dob = dobEditText?.getText()?.toString()
        if (dob != null && dob.isNotEmpty()) {
            val years = calculateAge(dobEditText?.getText().toString(), "dd-MM-yyyy").years
            // An age of exactly 125 is valid. A null age counts as 0 and also passes.
            if ((years ?: 0) <= 125) {
                return true
            }
        }
        return false
    }
}
