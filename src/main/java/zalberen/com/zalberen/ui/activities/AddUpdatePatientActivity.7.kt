package zalberen.com.zalberen.ui.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.helpers.CommonUtils
import app.listeners2.ActionDialogClickListener
import listeners.BaseActivity
import app.listeners2.ButtonColorListener
import app.listeners2.DialogLayoutClickListener
import listeners.DismissClickListener
import app.listeners2.FunctionObserver3
import app.listeners2.ResetPatientFormListener
import app.listeners2.UploadFileCallback
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.profile.update.DocumentItem
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import app.upload.ImageSelectionFragment
import app.viewmodel.PatientHomeViewModel

class AddUpdatePatientActivity : BaseActivity() {

    lateinit var viewModel: PatientHomeViewModel

    lateinit var personalProfileRadio: RadioButton

    var relationEditText: EditText? = null
    var addressEditText: EditText? = null

    lateinit var addButton: Button
    lateinit var cancelButton: Button
    var dependentContainer: LinearLayout? = null
    var corporateContainer: LinearLayout? = null
    var addCorporateTypeNoteView: TextView? = null
    var addressLabel: TextView? = null
    var childLayout: LinearLayout? = null
    var backCard: CardView? = null
    var descriptionView: TextView? = null
    var attachmentSize2TextView: TextView? = null
    var ageLabel: TextView? = null
    var attachmentHint2View: TextView? = null
    var corporateRelationIdCard: CardView? = null
    var corporateRelationIdLayout: LplTextInputLayout? = null
    var phoneLayout: LplTextInputLayout? = null
    var dobLayout2: LplTextInputLayout? = null
    var ageInputLayout: LplTextInputLayout? = null

    val uploadedFiles = java.util.ArrayList<UploadFileItem>()
    val pendingUploads = java.util.ArrayList<UploadFileItem>()
    val removedDocuments = java.util.ArrayList<DocumentItem>()

    var childInfoText: TextView? = null
    var cghsTextView: TextView? = null
    var corporateLabel: TextView? = null

    var corporateDialogPending = false
    var allowedPatientTypes: List<Int>? = null

    var configEntities: List<ConfigEntity>? = null

    var isCorporate = false

    var patientType: Int = 0

    fun lookupByValue(
            value: String?,
            editText: EditText,
            searchType: String
    ) {
        viewModel
                .fetchTestDetails(4007, value)
                .observe(this, FunctionObserver3(ShowListDialog(searchType, this, editText)))
    }

    fun showOtherDocConfirm(onProceed: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.corporate_other_doc_alert))
        builder.setPositiveButton(getString(R.string.yes), ActionDialogClickListener(onProceed))
        builder.setNegativeButton(getString(R.string.no), DialogLayoutClickListener(this))
        val alertDialog = builder.create()
        // Same reason as in showWarning: the buttons can only be styled once the dialog is shown.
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
        // Dialog buttons exist only after show(), so colours are set here rather than on the
        // builder.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
    }

    fun setupCorporateLink() {
        corporateDialogPending = false
        addCorporateTypeNoteView?.run {
            // The match is case-insensitive and ignores surrounding spaces; the argument is null
            // when there is no relation field or it has no text.
            CommonUtils.setVisibleIf(this,
                    relationEditText?.text?.toString()?.trim()?.let { !it.equals("FAMILY", true) })
        }

        val msg = getString(R.string.have_corporate_text)
        val spannableString = SpannableString(msg)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A null allowedPatientTypes makes this comparison false, so the corporate switch
                // goes ahead when no list of allowed types has been loaded.
                if (allowedPatientTypes?.contains(2) == false) {
                    CommonUtils.showLongToast(this@AddUpdatePatientActivity,
                            getString(R.string.patient_type_not_allowed_child_order_msg))
                } else {
                    addCorporateTypeNoteView?.visibility = View.GONE
                    // This is the same type value checked against allowedPatientTypes above; keep
                    // the two in step.
                    patientType = 2
                    isCorporate = true
                    childLayout?.let { CommonUtils.showView(it) }
                    childInfoText?.let { CommonUtils.showView(it) }
                    cghsTextView?.let { CommonUtils.setEnabledAlpha(it, false) }
                    corporateLabel?.let { CommonUtils.setEnabledAlpha(it, false) }
                    updateTypeButtons()
                    setEditMode(true)
                    // The corporate container stays visible while any document is queued for
                    // upload or marked for removal, so those entries are not hidden mid-edit.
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

        // Without LinkMovementMethod a ClickableSpan draws but never receives taps.
        addCorporateTypeNoteView?.movementMethod = LinkMovementMethod.getInstance()
        addCorporateTypeNoteView?.text = spannableString
    }

    fun setSectionsVisible(isVisible: Boolean) {
        corporateRelationIdLayout?.let { CommonUtils.setVisibleIf(it, isVisible) }
        backCard?.let { CommonUtils.setVisibleIf(it, isVisible) }
        corporateRelationIdCard?.let { CommonUtils.setVisibleIf(it, isVisible) }
        addressLabel?.let { CommonUtils.setVisibleIf(it, isVisible) }
        attachmentSize2TextView?.let { CommonUtils.setVisibleIf(it, isVisible) }
        ageLabel?.let { CommonUtils.setVisibleIf(it, isVisible) }
        attachmentHint2View?.let { CommonUtils.setVisibleIf(it, isVisible) }
        // The delayed update runs only when the sections are revealed, not when they are hidden.
        if (isVisible) startDelayedUpdate(this)
    }

    /**
     * Opens the image selection sheet; the picked file is shown in the given views.
     */
    fun showPhotoPicker(fileTextView: TextView, attachmentPreview: ImageView,
            closeAttachment: ImageButton, title: TextView) {
        val fragment = ImageSelectionFragment()
        // The callback must be attached before the sheet is shown so the picked file reaches these
        // views.
        photoAdapter.onImageReady = UploadFileCallback(fragment, this, fileTextView, title, attachmentPreview, closeAttachment)
        fragment.imageSelectionHelper = photoAdapter
        fragment.show(supportFragmentManager, AddUpdatePatientActivity::class.java.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // && binds tighter than ||, so request code 0 is forwarded whatever the result code, while
        // request code 1 is forwarded only on RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1 ||
                requestCode == 0) {
            photoAdapter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        // The launching intent is returned with RESULT_CANCELED so the caller treats a back press
        // as no change.
        setResult(Activity.RESULT_CANCELED, intent)
        // Back handling is replaced rather than delegated to super, so finish() must be called
        // here.
        finish()
    }
}
