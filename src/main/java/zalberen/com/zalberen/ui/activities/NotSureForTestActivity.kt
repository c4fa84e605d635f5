/*
 * Lets a patient who doesn't know which test to book fill a callback request form, with the form's
 * controls handed to listener objects, most built from this activity and a number. onCreate
 * prefills the form from the saved city and the optional "familyMember" extra, then wires each
 * field. validateForm checks the fields in a fixed order, and handleApiResult closes the screen
 * once the request succeeds. One lazily built ImagePicker is shared: openFilePicker sets its
 * callback and starts it, and the activity-result and permission overrides pass their results on
 * to that same object.
 */
package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.booktest.SelectFamilyMembersSheet
import app.databinding.ActivityNotSureForTestBinding
import app.helpers.CommonUtils
import app.listeners2.ActivityClickHandler
import app.listeners2.ButtonClickListener
import app.listeners2.DocumentPickedHandler
import app.listeners2.MultiClickListener
import app.listeners2.NavigationClickListener2
import app.listeners2.NotSureTestResultCallback
import app.listeners2.PatientSelectHandler
import app.network.Result2
import app.ui.fragments.PhotoOptionsFragment
import app.ui.fragments.RelationFragment
import app.upload.ImagePicker
import app.viewmodel.DataAreaViewModel
import base.BaseActivity
import ui.listeners.TouchActionListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * For a patient who doesn't know which test to book: city, mobile number, name, what they want
 * tested, the relation and a prescription go to the lab, which calls back. The form's fields are
 * first (city) to sixth (the attached file's name).
 */
class NotSureForTestActivity : BaseActivity() {
    companion object {
        /** Opens the gallery picker; the picked file replaces the attachment. */
        @JvmStatic
        fun openFilePicker(activity: NotSureForTestActivity) {
            // resultHandler.value builds the ImagePicker on first read and returns that one
            // instance afterwards, so the callback set next is on the picker that later receives
            // the forwarded results.
            val picker = activity.resultHandler.value
            picker.onImageReady = DocumentPickedHandler(activity)
            picker.pickImageWithStorageCheck()
            activity.photoOptionsLazy.value.dismiss()
        }
    }

    lateinit var binding: ActivityNotSureForTestBinding
    val viewModel = lazy { ViewModelProvider(this)[DataAreaViewModel::class.java] }
    val selectedFiles = ArrayList<UploadFileItem>()
    val resultHandler = lazy { ImagePicker(this) }
    val photoOptionsLazy = lazy { PhotoOptionsFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotSureForTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The saved city and the logged-in patient fill the form to start with.
        binding.firstField.setText(getSavedCityName())
        // Without the "familyMember" extra, getParcelableExtra returns null and only the city is
        // prefilled.
        homePatient()?.let { bindFamilyMember(it) }
        binding.firstField.setOnClickListener(ActivityClickHandler(this, 1))
        binding.thirdField.setOnTouchListener(TouchActionListener(this, 1))
        binding.fifthField.setOnClickListener {
            // The keyboard is hidden before the relation sheet opens. The empty lambda given to
            // getInstance is followed by setting onRelationSelected, so a choice goes through
            // NotSureTestResultCallback, which gets both the sheet and this activity.
            hideSoftKeyboard()
            val picker = RelationFragment.getInstance(true) {}
            picker.onRelationSelected = NotSureTestResultCallback(picker, this)
            picker.show(supportFragmentManager, RelationFragment::class.java.name)
        }
        binding.sixthField.setOnClickListener(MultiClickListener(this, 1))
        binding.historyButton.setOnClickListener(NavigationClickListener2(this, 0))
        binding.submitButton.setOnClickListener(ButtonClickListener(this, 1))
    }

    private fun getSavedCityName(): String? = app.helpers.SecurePreferences.getLogin().getString("cityName")

    private fun homePatient(): PatientItem? = intent.getParcelableExtra("familyMember")

    /** City, a 10-digit mobile number, a name and a relation are needed; the first gap is shown. */
    fun validateForm(): Boolean {
        // The checks run top to bottom and stop at the first failure, so only one message shows:
        // an empty city with a 9-digit number reports just the city warning.
        val error = when {
            binding.firstField.text.isNullOrBlank() -> R.string.city_selection_warning
            // Only the length after trimming the ends counts: "12345 67890" is 11 characters and
            // fails, and null text gives null != 10, which fails too.
            binding.secondField.text?.trim()?.length != 10 -> R.string.err_msg_10_digits_mobile_number
            binding.thirdField.text.isNullOrBlank() -> R.string.please_enter_name
            binding.fifthField.text.isNullOrBlank() -> R.string.label_select_relation
            else -> return true
        }
        CommonUtils.showLongToast(this, getString(error))
        return false
    }

    fun bindFamilyMember(item: PatientItem) {
        // The name is always overwritten, even with null; phone and relation change only when the
        // item has them, so earlier values stay otherwise.
        binding.thirdField.setText(item.name)
        item.phoneNumber?.let { binding.secondField.setText(it) }
        item.relationType?.let { binding.fifthField.setText(it) }
    }

    /** The end icon of the name field picks the patient from the family. */
    fun showFamilyMembersDialog() {
        val sheet = SelectFamilyMembersSheet()
        sheet.isSelectMode = true
        sheet.onPatientSelected = PatientSelectHandler(this)
        sheet.show(supportFragmentManager, SelectFamilyMembersSheet::class.java.simpleName)
    }

    override fun <T> handleApiResult(result: Result2<out T>) {
        // super runs first for every result, and this override then adds the Loading and Success
        // handling; other results are left to super alone.
        super.handleApiResult(result)
        when (result) {
            is Result2.Loading -> showProgress()
            is Result2.Success -> {
                dismissProgressAfter()
                // A payload that is not a BaseResponse, or one with a null message, falls back to
                // the submitted text.
                val response = result.responseData as? BaseResponse
                CommonUtils.showLongToast(this, response?.message ?: getString(R.string.msg_prescription_submitted))
                setResult(RESULT_OK)
                finish()
            }
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultHandler.value.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        resultHandler.value.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
