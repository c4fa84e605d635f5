package zalberen.com.zalberen.ui.activities

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.liveData
import com.bumptech.glide.Glide
import app.ui.fragments.RelationFragment
import app.helpers.CommonUtils
import app.helpers.PatientUtils2
import kotlinx.coroutines.Dispatchers
import app.ui.listeners.ConfirmDialogFragment
import app.ui.listeners.ProgressImageListener
import listeners2.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.profile.update.DocumentItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import app.viewmodel.PatientHomeViewModel
import app.viewmodel.ReportFetchCoroutine

class AddUpdatePatientActivity : BaseActivity() {


    lateinit var viewModel: PatientHomeViewModel
    lateinit var maleImageView: ImageView
    lateinit var femaleImageView: ImageView
    lateinit var netrualImageView: ImageView
    var isMale = false
    var isFemale = false
    var isNeutral = false
    var dobEditText: LPLdobEditText? = null
    var relationEditText: EditText? = null
    var lplRelationEditText: EditText? = null
    var nameEditText: EditText? = null
    var ageInput: EditText? = null
    var progressFrame: FrameLayout? = null
    var attachment1ImageView: ImageView? = null
    var dobLayout2: LplTextInputLayout? = null
    var isCghs = false
    var isCorporate = false
    var corporateContainer: LinearLayout? = null
    var corporateLabel: TextView? = null
    var idInput: EditText? = null
    var patientId: String? = null
    var cityField: EditText? = null
    var addressEditText2: EditText? = null
    var cityConfigs: List<ConfigEntity>? = null
    var browseEditText: EditText? = null
    var backCard: CardView? = null
    var clearIcon: ImageView? = null
    var cghsTextView: TextView? = null
    var otpLayout: LinearLayout? = null
    var patientItem: PatientItem? = null
    var genderGroup: RadioGroup? = null
    var emailEditText: EditText? = null
    var addressEditText: EditText? = null
    var corporateDialogPending = false

    val uploadedFiles: ArrayList<UploadFileItem> = ArrayList()
    val pendingUploads: ArrayList<UploadFileItem> = ArrayList()
    lateinit var documentItems: ArrayList<DocumentItem?>
    lateinit var consentDocuments: ArrayList<DocumentItem?>

    fun showRelationPicker() {
        val relationFragment = RelationFragment()
        relationFragment.setArguments(this.intent.extras)

        relationFragment.onRelationSelected = { selected ->
            // ✅ Only update if checkRelation is true
            if (viewModel.checkRelation(relation = selected)) {
                relationEditText?.setText(CommonUtils.capitalize(selected))
                // Clear all three flags first, so at most one gender ends up set. A relation not
                // listed below leaves none selected.
                isMale = false
                isFemale = false
                isNeutral = false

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
                        // A SPOUSE takes the opposite gender of the logged-in patient. Only gender
                        // code 0 gives female; any other code, or no logged-in patient, gives
                        // male.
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
        // Nothing is shown when there is neither a local file nor a file name.
        if (uploadFileItem?.file != null || fileName != null) {
            val progressImageDialog = ConfirmDialogFragment(this@AddUpdatePatientActivity)
            // A picked local file wins over the given file name.
            val imagePath = uploadFileItem?.file?.path ?: fileName ?: ""
            val view: View = progressImageDialog.view

            val progress = view.findViewById<ProgressBar>(R.id.pbProgress)
            val imageView = view.findViewById<ImageView>(R.id.ivDisplayImage)
            // The progress bar stays visible until ProgressImageListener reacts to the Glide load.
            progress.visibility = View.VISIBLE
            Glide.with(imageView.context).asDrawable().load(imagePath).listener(ProgressImageListener(progress, progressImageDialog)).into(imageView)
            progressImageDialog.show()
        }
    }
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
            // The name stays editable for an empty patient. Otherwise it is editable only when the
            // name is below the configured threshold and the selected gender code equals the
            // stored one. With no patientItem the second condition is false.
            val isPatientEmpty = PatientUtils2.isPatientEmpty(patientItem)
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
        // The icons follow each flag on its own, but only one label gets the active background and
        // text colour.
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
        if (list.isNotEmpty()) {
            val fileItem = list[list.size - 1]
            fileItem?.let { uploadFileItem ->
                uploadFileItem.file?.let { file ->
                    val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    val body = MultipartBody.Part.createFormData("file", uploadFileItem.fileTitle, requestFile)

                    // For example, patientId "42" gives {"file": <title>, "type": "user/42"}. The
                    // keys are sorted before the JSON is turned into a string, so the same inputs
                    // always give the same string.
                    val documentURL = JSONObject()
                    documentURL.put("file", fileItem.fileTitle)
                    documentURL.put("type", "user/$patientId")

                    // The same "user/<patientId>" value goes out as a plain form part next to the
                    // file.
                    val documentBody = "user/$patientId".toRequestBody(MultipartBody.FORM)
                    val document = CommonUtils.toUnescapedJsonString(CommonUtils.sortJsonKeys(documentURL))

                    // requestCode is passed along with the request, so the response handling can
                    // tell which list the upload came from.
                    liveData(Dispatchers.IO, block = ReportFetchCoroutine(documentBody, document, body, requestCode)).observe(this,
                        ViewModelObserverForwarder(this)
                    )
                }
            }
        }
    }
    fun validatePatientForm(): Boolean {
        // Email is optional: an empty email passes, and a non-empty one must be valid. Relation,
        // date of birth with relation, age and a selected gender are all required.
        if (!TextUtils.isEmpty(nameEditText?.text?.trim()) &&
            (emailEditText?.text?.isEmpty() == true ||
                emailEditText?.text?.toString()?.trim()?.let { CommonUtils.isValidEmail(it) } == true) &&
            relationEditText?.text?.isNotEmpty() == true &&
            validateDobAndRelation(dobEditText?.text?.toString()?.trim()) &&
            isAgeValid() &&
            (isMale || isFemale || isNeutral)
        ) {
            return true
        }
        // Any failed validation sets this flag.
        corporateDialogPending = true
        // Only the first matching problem is shown, in this order: name, relation, email, age,
        // gender. This is not the order of the checks above.
        when {

            TextUtils.isEmpty(nameEditText?.text?.trim()) ->  CommonUtils.showLongToast(this, getString(R.string.enter_valid_name))
            relationEditText?.text?.isEmpty() == true ->     CommonUtils.showLongToast(this, getString(R.string.select_relation))
            emailEditText?.text?.isNotEmpty() == true &&
                emailEditText?.text?.toString()?.trim()?.let { !CommonUtils.isValidEmail(it) } == true ->    CommonUtils.showLongToast(this, getString(R.string.please_enter_valid_email))
            // The age message appears only when the date of birth and relation pass but the age
            // check fails.
            validateDobAndRelation(dobEditText?.text?.toString()?.trim()) && !isAgeValid() -> CommonUtils.showLongToast(
                                this,
                                getString(
                                R.string.age_less_than_120_err_message, 125))
            !(isMale || isFemale || isNeutral) ->    CommonUtils.showLongToast(this, getString(R.string.select_title_gender))
        }
        return false
    }


    companion object{
        val requestCode: Int = 0
    }
}
