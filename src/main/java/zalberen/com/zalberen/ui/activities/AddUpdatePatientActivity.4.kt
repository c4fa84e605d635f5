package zalberen.com.zalberen.ui.activities

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.SecurePreferences
import helpers.capitalizeWords
import helpers.getPatientFullName
import helpers.hide
import helpers.show
import helpers.showLongToast
import listeners.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.viewmodel.PatientHomeViewModel
import viewmodel.loadAvailability
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.network.response.patient.registration.AddPatientResponse
import zalberen.com.zalberen.network.response.patient.search.AbhaData
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplTextInputLayout

class AddUpdatePatientActivity : BaseActivity() {

    lateinit var maleImageView: ImageView
    lateinit var femaleImageView: ImageView
    lateinit var netrualImageView: ImageView
    lateinit var viewModel: PatientHomeViewModel

    lateinit var mCorporateHandler: CorporateHandler

    // Form fields
    var isMale = false
    var isFemale = false
    var isNeutral = false
    var isCorporate = false
    var isCghs = false
    var isNewPatient = false

    var patientType = 0
    var currentStep = 0
    var patientId: String? = null
    var idNumber: String? = null

    var nameEditText: EditText? = null
    var cityField: EditText? = null
    var cityInput: EditText? = null
    var addressEditText: EditText? = null
    var addressEditText2: EditText? = null

    var emailEditText: EditText? = null
    var relationEditText: EditText? = null
    var emailLayout: LplTextInputLayout? = null

    var emailInput: EditText? = null
    var addCorporateTypeNoteView: TextView? = null
    var descriptionView: TextView? = null
    var categoryList: RecyclerView? = null
    var corporateInputLayout: TextInputLayout? = null
    var belongsToView: EditText? = null
    var corporateLayout: LinearLayout? = null

    var otherRadio: RadioButton? = null

    var dobEditText: LPLdobEditText? = null
    var dobLayout2: LplTextInputLayout? = null

    var corporateLabel: TextView? = null
    var cghsTextView: TextView? = null
    var childInfoText: TextView? = null
    var childLayout: LinearLayout? = null

    var configEntities: List<ConfigEntity>? = null
    var patientItem: PatientItem? = null

    var genderGroup: RadioGroup? = null

    /**
     * Holds corporate validation state apart from the activity's own isCorporate flag.
     */
    inner class CorporateHandler {
        var corporateItem: CorporateItem? = null
        var isCorporate = false
        var message = ""
        var validationData: ValidationData = ValidationData()
    }

    /**
     * Shows a toast and returns false on the first rule broken. Returns true when every check
     * passes.
     */
    fun validateDobAndRelation(dob: String?): Boolean {
        // Length is checked before the pattern, so "5-7-1990" fails early and "05-07-1990" passes.
        // "01-01-1900" counts as no date, matching bindPatientItem, which never shows it.
        if (dob.isNullOrEmpty()
            || dob.length != 10
            || dob == "01-01-1900"
            || !Regex("\\d{2}-\\d{2}-\\d{4}").matches(dob)
        ) {
            showLongToast(this, getString(R.string.label_enter_dob))
            return false
        }

        // Relation and age rules run only while the DOB field is enabled. Otherwise a well-formed
        // date is enough.
        if (dobEditText?.isEnabled == true) {
            val selectedRelationship = relationEditText?.text?.toString()?.trim()
            // A null years value counts as age 0.
            val age = calculateAge(dob, "dd-MM-yyyy").years ?: 0
            val clean = selectedRelationship ?: ""

            // 1) patient age rule
            var relationAgeValid = true

            when {
                clean.equals("MOTHER", ignoreCase = true) || clean.equals("FATHER", ignoreCase = true) -> {
                    // parent must be > self
                    val loggedInPatient = viewModel.findLoggedInPatient()
                    // A missing logged-in patient counts as age 0, so any parent age above 0
                    // passes. An equal age fails, because the parent must be strictly older.
                    if (age > (loggedInPatient?.age ?: 0)) {
                        relationAgeValid = true
                    } else {
                        relationAgeValid = false
                        showLongToast(
                            this,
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
                    // A missing logged-in patient counts as age 0, so no age can be below it and
                    // SON or DAUGHTER is always rejected in that case.
                    if (age < (loggedInPatient?.age ?: 0)) {
                        relationAgeValid = true
                    } else {
                        relationAgeValid = false
                        showLongToast(
                            this,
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

            // Returning here keeps it to one toast per validation.
            if (!relationAgeValid) return false

            // 2) when editing self, compare against the ages of existing relatives
            var isAgeValid = true
            val rel = selectedRelationship ?: ""

            // Existing relatives are checked in the order father, mother, son, daughter, and only
            // the first conflict is reported. Equal ages pass. A null relation becomes "" and
            // skips this block.
            if (rel.equals("SELF", ignoreCase = true)) {
                val parent = viewModel.findPatientByRelation("FATHER")
                if (parent != null && parent.age < age) {
                    isAgeValid = false
                    showLongToast(
                        this,
                        getString(
                            R.string.msg_invalid_relation_age,
                            "SELF".lowercase() + " user",
                            getString(R.string.less),
                            "FATHER".lowercase()
                        )
                    )
                } else {
                    val mother = viewModel.findPatientByRelation("MOTHER")
                    if (mother != null && mother.age < age) {
                        isAgeValid = false
                        showLongToast(
                            this,
                            getString(
                                R.string.msg_invalid_relation_age,
                                "SELF".lowercase() + " user",
                                getString(R.string.less),
                                "MOTHER".lowercase()
                            )
                        )
                    } else {
                        val son = viewModel.findPatientByRelation("SON")
                        if (son != null && son.age > age) {
                            isAgeValid = false
                            showLongToast(
                                this,
                                getString(
                                    R.string.msg_invalid_relation_age,
                                    "SELF".lowercase() + " user",
                                    getString(R.string.more),
                                    "SON".lowercase()
                                )
                            )
                        } else {
                            val daughter = viewModel.findPatientByRelation("DAUGHTER")
                            if (daughter != null && daughter.age > age) {
                                isAgeValid = false
                                showLongToast(
                                    this,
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

    fun handleAddPatientResponse(response: AddPatientResponse?) {
        val bundle = intent.extras
        // With no extras or no key this is false, so the screen toasts and finishes.
        val testSelection = bundle?.getBoolean("testSelection") == true
        if (testSelection) {
            showProgress()
            // With no response, the search text and patient id already held by the view model are
            // used.
            if (response == null) {
                viewModel.searchText?.let {
                    viewModel.selectedPatientId?.let { id ->
                        viewModel.loadAvailability(it, id).observe(this, ViewModelObserverForwarder(this))
                    }
                }
            } else {
                // A null data block falls through to the else branch, where consentPatientId is
                // also null, so no availability request is made. Only an explicit false uses the
                // search text instead of the stored login number.
                if (response.data?.isPhoneNumberSame() == false) {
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
            // Outside test selection, an empty message is shown when the response or its message
            // is null, and the activity finishes with a null result.
            dismissProgressAfter(250)
            showLongToast(this, response?.message ?: "")
            finishWithResult(null)
        }
    }

    fun bindPatientItem(item: PatientItem?) {
        if (item == null) return

        patientItem = item
        patientId = item.id

        // These checks have no effect on the form.
        if (item.isMigrated() != true && item.lastAxPostedDate == null && item.isSamePhoneNumber() != false) {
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

        nameEditText?.setText(getPatientFullName(item))
        if (item.DOB != "01-01-1900") {
            dobEditText?.setText(item.DOB)
        }

        // Description line
        if (descriptionView != null) {
            // This reads the name field, so it must run after the name is set above.
            descriptionView?.text = getString(R.string.prof_update_desc, nameEditText?.text)
        }

        emailEditText?.setText(item.email)
        cityField?.setText(item.phoneNumber)

        relationEditText?.setText(item.relationType?.let { capitalizeWords(it) })

        // A null phone-match result counts as same. ABHA users can never edit the email.
        emailLayout?.isEnabled = item.isSamePhoneNumber() != false && !item.isABHAUser()

        // Gender
        when (item.gender) {
            // Only the selected icon is updated, and values other than 0, 1 and 2 leave every flag
            // and icon as they were.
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
            // If several configs match, the last one wins. With no match, patientType keeps its
            // previous value.
            if (item.patientType != null && configValue == item.patientType) {
                emailInput?.setText(config.configLabel)
                patientType = config.configValue.toInt()
            }
        }

        when (item.patientType) {
            // Corporate state is rebuilt from patientTypeInfo so later validation can reuse it
            // without calling the server again.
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

                isCghs = item.patientTypeInfo?.isCghsCustomer ?: false
                // isCorporate and isCghs are set opposite to each other here, and a null CGHS flag
                // means corporate.
                isCorporate = !isCghs

                childLayout?.show()
                childInfoText?.show()

                cghsTextView?.isEnabled = false
                corporateLabel?.isEnabled = false

                // This runs after isCorporate and isCghs are set so the buttons show the new
                // values.
                updateTypeButtons()

                // Lowercasing first makes any casing of "rejected" match. A null status never
                // matches, so the corporate layout stays hidden.
                if (isCghs && item.verificationStatus?.lowercase(Locale.ROOT).equals("rejected", ignoreCase = false)) {
                    corporateLayout?.show()
                } else {
                    corporateLayout?.hide()
                }
            }

            3 -> {
                idNumber = patientItem?.patientTypeInfo?.lplEmpId
                isNewPatient = patientItem?.isPatientTypeValidated() ?: false
                // isCghs is left unchanged for type 3.
                isCorporate = true

                childLayout?.isEnabled = false
                childLayout?.show()
                childInfoText?.show()

                updateTypeButtons()

                dobLayout2?.show()
                addCorporateTypeNoteView?.hide()
            }

            else -> {
                // Only the second DOB layout is hidden here. The child and corporate views keep
                // their current state.
                dobLayout2?.hide()
            }
        }
    }
}
