/*
 * One View.OnClickListener serves several screens. The action code decides both what target is
 * cast to and what the click does: 0 is the login OTP flow, 1 is test details, 2 is the report
 * date menu, 3 is the report insight dialog, and any other value is the payment card sheet. If
 * target does not have the type its code expects, the cast throws ClassCastException.
 */
package app.listeners2

import base.BaseActivity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import bottomsheets.PaymentCardDetailsBottomSheet
import dialogs.ReportInsightDetailsDialog
import dialogs.ReportInsightURL
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.login.OTPRequest
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.TestDetailsActivity
import reports.FutureReportClickActionListener
import reports.FutureReportItemCard
import app.viewmodel.LoginViewModel
import androidx.lifecycle.ViewModelProvider
import app.helpers.CommonUtils
import app.helpers.hideKeyboard

// Click listener shared by several screens; [action] selects which screen's click this is.
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> with(target as LoginWithPassword) {
				hideKeyboard()
				// otpStep selects the stage: 1 sends an OTP to the entered number, 2 checks the
				// entered OTP, and 3 changes the password. Any other value does nothing beyond
				// hiding the keyboard.
				when (otpStep) {
                    1 -> {
                        //  Validate contact and send otp
                        val contact = binding.lytVerifyOtp.edtVerifyMobileNumber.text.toString().trim()
                        // An invalid number does nothing, and no progress is shown.
                        if (CommonUtils.isValidMobile(contact)) {
                            showProgress()
                            // toLongOrNull turns text that is not a whole number into null, which
                            // goes into the request as is.
                            val request = OTPRequest(contact.toLongOrNull(), 2)
                            // ViewModelProvider(this) returns the same LoginViewModel for the
                            // activity on every click. The results reach the activity through
                            // ViewModelObserverForwarder.
                            ViewModelProvider(this)[LoginViewModel::class.java].verifyOtp(request, 2015)
                                .observe(this, ViewModelObserverForwarder(this))
                        }
                    }
                    2 -> {
                        // This step does no validation first, so an empty or non-numeric OTP is
                        // sent as null.
                        showProgress()
                        val otp = binding.lytVerifyOtp.edtVerifyMobileNumber.text.toString().trim()
                        val request = OTPRequest(otp.toLongOrNull(), 2)
                        // This step uses the same request type as step 1 but passes 2019 instead
                        // of 2015.
                        ViewModelProvider(this)[LoginViewModel::class.java].verifyOtp(request, 2019)
                            .observe(this, ViewModelObserverForwarder(this))
                    }
                    3 -> changePassword()

                }
            }
            1 -> with(target as TestDetailsActivity) {
                // With full details loaded the test goes on at once; otherwise it goes on as a
                // book-now.
                if (mTestDetailsViewModel.hasFullTestDetails) {
                    addToCartOrCheckout()
                } else {
                    bookNow = true
                    addToCartOrCheckout()
                }
            }
            2 -> with(target as FutureReportItemCard) {
                // The framework passes the clicked view here, and the popup is anchored to it.
                val context = view!!.context
                PopupMenu(context, view).apply {
                    menuInflater.inflate(
                        R.menu.report_date_menu,
                        menu
                    )
                    // The menu listener receives both the report card and its anchor view.
                    setOnMenuItemClickListener(FutureReportClickActionListener(target, view))
                }.show()
            }
            3 -> with(target as ReportInsightURL) {
                // The current dialog closes before the details dialog is shown through the hosting
                // BaseActivity's fragment manager.
                dismiss()
                ReportInsightDetailsDialog().show(
                    (activity as BaseActivity).supportFragmentManager,
                    ReportInsightURL::class.java.name
                )
            }
            else -> {
                with(target as PaymentCardDetailsBottomSheet) {
                    // The current selection is confirmed with true before the sheet closes.
                    onConfirm.invoke(selection, true)
                    dismiss()
                }
            }
        }
    }
}
