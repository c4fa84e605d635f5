package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import androidx.lifecycle.liveData
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import bi.t0_2
import app.ui.fragments.OtpFragment
import app.helpers.DateTimeUtils
import helpers.showLongToast
import helpers.showShortToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.network.request.discount.PatientTypeAttributes
import zalberen.com.zalberen.network.request.discount.PatientTypeDiscountRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequestAttributes
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import app.viewmodel.CartViewModel2
import app.viewmodel.PatientHomeViewModel

class AddUpdatePatientActivity : BaseActivity() {

    private lateinit var viewModel: PatientHomeViewModel
    private var corporateRelationIdLayout: LplTextInputLayout? = null
    private var attachmentSize2TextView: TextView? = null
    private var clearIcon: ImageView? = null
    private var belongsToView: EditText? = null
    private var dependentProfileRadio: RadioButton? = null
    private var lplRelationEditText: EditText? = null
    private var attachment2ImageView: ImageView? = null
    private var corporateRelationIdCard: CardView? = null
    private var genderGroup: RadioGroup? = null
    private var neutralImageView: ImageView? = null
    private var nameEditText: EditText? = null
    private var corporateEmailEditText: EditText? = null
    private var addressEditText2: EditText? = null
    private var cityField: EditText? = null
    private var ageInput: EditText? = null
    private var cityInput: EditText? = null
    private var addressEditText: EditText? = null
    private var cameraButton: ImageButton? = null
    private var delete2Button: ImageButton? = null
    private var otherRadio: RadioButton? = null
    private var browseEditText: EditText? = null
    private var addressLabel: TextView? = null
    private var corporateNameLabel: AppCompatTextView? = null
    private var backCard: CardView? = null
    private var progressFrame: FrameLayout? = null
    private var corporateLayout: LinearLayout? = null

    private var isNewPatient = false
    private var isCghs = false
    private var documentsPending = false
    private var isCorporate = false

    private var patientType: Int = 0

    private var cghsAllowed = false

    private val uploadedFiles: ArrayList<UploadFileItem> = ArrayList()
    private lateinit var mCorporateHandler: CorporateHandler

    /**
     * Each failing check shows a toast before returning false. Patient type 2 covers the CGHS and
     * corporate checks, type 3 the employee-ID check, and every other type passes unchecked.
     */
    fun validateCorporateFields(): Boolean {
        when (this.patientType) {
            2 -> {
                if (this.isCghs) {
                    // A hidden corporate section skips all CGHS checks. A null layout does not
                    // skip them; validation continues.
                    if (this.corporateLayout != null && this.corporateLayout!!.visibility == View.GONE) {
                        return true
                    }

                        // The company must be flagged as CGHS (non-null and true). Otherwise the
                        // toast below shows and control falls through to the final return false.
                        if (mCorporateHandler.corporateItem?.isCghsCustomer != null
                            && mCorporateHandler.corporateItem?.isCghsCustomer != false
                        ) {
                            // True when no file has been uploaded yet.
                            val uploadedDoc= if (this.uploadedFiles.size != 0) false else true
                            // Missing uploads only block when documents are not marked pending.
                            if (uploadedDoc && !documentsPending) {
                                showShortToast(getString(R.string.alert_upload_cghs_doc))
                                return false
                            }

                            if (addressEditText?.text.isNullOrEmpty()) {
                                showShortToast(getString(R.string.alert_enter_doc_valid_date))
                                return false
                            }

                            // The validity date is read from addressEditText in dd-MM-yyyy form
                            // and must satisfy isTodayDate to pass.
                            val date = DateTimeUtils.isTodayDate(
                                addressEditText?.text?.toString(),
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

                    // A company flagged as CGHS is rejected on the non-CGHS path. A null flag
                    // counts as non-CGHS.
                    if(corporate == true)
                    {
                        showLongToast(getString(R.string.alert_select_non_cghs_company))
                    }
                    else
                    {

                        // Order matters here. The corporate name is required first, and a hidden
                        // progressFrame returns true before the email and relation checks run. A
                        // null progressFrame does not count as hidden.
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
                            // This branch only runs when isCghs is false, so it always stores
                            // "email_domain". It is set before isCorporate is checked.
                            mCorporateHandler.validationData.authType =
                                if (isCghs) "documents" else "email_domain"
                            if (mCorporateHandler.isCorporate.not()) {
                                showShortToast(getString(R.string.please_validate_corporate_email))
                            } else {
                                // A dependent profile also needs ageInput filled.
                                if (dependentProfileRadio != null && dependentProfileRadio!!.isChecked) {
                                    if (TextUtils.isEmpty(ageInput?.text)) {
                                        showLongToast(getString(R.string.select_dependent_relation))
                                        return false
                                    }
                                }
                                // Document checks run in order: self document, relation document
                                // type, relation document, then the two size limits. A selected
                                // size label marks that attachment as over the limit.
                                if (cghsAllowed) {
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

            // Only a new corporate patient passes. If both flags are set, both toasts show.
            3 -> {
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
        // Reached by every branch that showed a toast without returning.
        return false
    }

    /**
     * Request consent verification otp
     */
    private fun requestConsentOtp() {
        // The OTP dialog reports user actions through the listener. Results from both requests are
        // forwarded to this activity.
        val otpScreen = documentAdapter
        val arguments = Bundle()
        arguments.putString("OTP", "validateConsent")
        otpScreen.arguments = arguments
        otpScreen.setListener { action, otpEntered ->
            when (action) {
                // A null OTP sends nothing. Otherwise it goes through resendOtp with action id
                // 7002.
                2008 -> {
                    otpEntered?.let {
                        sendOtp(
                            7002, otpEntered
                        )
                    }
                }

                // Verification uses the view model's searchText and selectedPatientId with action
                // id 7000.
                2015 -> {
                    viewModel.apply {
                        val otpRequest = OtpRequestAttributes(
                            "consent",
                            searchText,
                            selectedPatientId
                        )
                        val request = OtpRequest(otpRequest)
                        val otpLiveData = CartViewModel2.verifyOtp(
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
        // The dialog cannot be dismissed with back or by an outside touch; only the listener's
        // actions close the flow.
        otpScreen.isCancelable = false
        otpScreen.show(this.supportFragmentManager, OtpFragment::class.java.simpleName)
    }

    /**
     * Request patient type discount
     */
     private fun submitPatientTypeDiscount() {
        // Checks run in the order relation, employee ID, then name. A missing view or null text
        // skips its check, because null length is not 0.
        if (this.lplRelationEditText != null && this.lplRelationEditText!!.text?.length == 0) {
            showShortToast(getString(R.string.label_select_relation))
        } else if (this.cityInput != null && this.cityInput!!.text?.length == 0) {
            showShortToast(getString(R.string.lable_enter_employee_id))
        } else if (this.nameEditText != null && this.nameEditText!!.text?.length == 0) {
            showShortToast(getString(R.string.please_enter_name))
        } else {
            // With a null view, string concatenation yields the text "null" rather than an empty
            // value.
            val relationIds = "" + this.cityInput?.text
            val relation = "" + this.nameEditText?.text
            // Trimmed here; null if the view is missing.
            val relationId = lplRelationEditText?.text?.toString()?.trim()

            // Positional arguments: patient type 3, with the employee ID, name and relation in the
            // slots after the nine nulls.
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
                // The block runs once the LiveData gains an observer and emits a single result.
                liveData(t0_2.b) {
                    emit(CartViewModel2.applyPatientTypeDiscount(data, 8000))
                }
            }
            responseLiveData.observe(this, ViewModelObserverForwarder(this))
        }
    }



    /**
     * Send otp for consent verification
     */
    private fun sendOtp(actionId: Int, otpEntered: String?) {
        viewModel.apply {
            // Unlike verification, this request carries the entered OTP in its sixth argument.
            val otpRequest = OtpRequestAttributes(
                "consent",
                searchText,
                selectedPatientId,
                null,
                null,
                otpEntered
            )
            val request = OtpRequest(otpRequest)
            val otpLiveData = CartViewModel2.resendOtp(
                request = request,
                actionId
            )
            otpLiveData.observe(
                this@AddUpdatePatientActivity,
                ViewModelObserverForwarder(this@AddUpdatePatientActivity)
            )
        }
    }


    /**
     * Holds the selected company and its validation state, which validateCorporateFields reads.
     */
    private inner class CorporateHandler {
        var message = ""
        var validationData = ValidationData()
        var isCorporate: Boolean = false
        var corporateItem: CorporateItem? = null
    }

}
