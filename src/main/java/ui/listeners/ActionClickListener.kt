/*
 * Handles several unrelated clicks in one class. The kind number chooses both the host type that
 * target is cast to and the branch that runs, so a target that does not match its kind throws a
 * ClassCastException on click. Kind 0 toggles password masking, 1 picks male gender and 2
 * validates and starts a payment. Kind 3 closes an actions sheet and runs its callback, and any
 * other kind opens the manual report screen.
 */
package ui.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.helpers.CommonUtils
import app.ui.fragments.ActionsBottomSheetFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.ManualReportActivity
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity
import zalberen.com.zalberen.ui.reports.ReportsActivityNew
import kotlin.math.ceil

class ActionClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val appPrefs = target as AppPrefs
                appPrefs.passwordField?.run {
                    // The cursor position is read before the toggle and put back afterwards; a
                    // negative value, meaning no selection, is left alone.
                    val selection = selectionEnd
                    if (transformationMethod is PasswordTransformationMethod) {
                        transformationMethod = null
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) setSelection(selection)
                    appPrefs.refreshVisibility()
                }
            }
            1 -> {
                // The three gender flags are set so that only isMale is true, and the views are
                // then redrawn from them.
                val activity = target as AddUpdatePatientActivity
                activity.isMale = true
                activity.isFemale = false
                activity.isNeutral = false
                activity.updateGenderViews()
            }
            2 -> {
                val activity = target as PaymentMethodsActivity
                // A null refund, or one that truncates to 0 or less, submits straight away without
                // reading the entered amount; for example 0.5 becomes 0 and goes directly to
                // submitPayment.
                if ((activity.paymentsViewModel.refundAmount?.toInt() ?: 0) <= 0) {
                    activity.submitPayment(9009)
                } else if (activity.screenFlow == "wallet") {
                    val amountText = activity.paymentsViewModel.stateHolder.enteredAmount
                    // In the wallet flow a null amount counts as valid, while a non-numeric one
                    // ends the click with no message.
                    if (amountText == null || CommonUtils.isNumeric(amountText)) {
                        // For card payments an invalid card stops the click here, before the
                        // category screen is opened.
                        if (activity.paymentsViewModel.selectedPaymentMethod?.category == "Debit / Credit Card") {
                            val card = activity.paymentsViewModel.selectedPaymentMethod?.card
                            val cardValid = activity.paymentsViewModel.validateCard(card)
                            if (!cardValid) {
                                return
                            }
                        }
                        activity.openSelectedPaymentCategory()
                    }
                } else {
                    val amountText = activity.paymentsViewModel.stateHolder.enteredAmount
                    var shouldProceed = true
                    if ((activity.paymentsViewModel.refundAmount ?: 0f) <= 0f) {
                        activity.proceedWithPayment(9009, activity.paymentsViewModel.paymentDetails)
                        shouldProceed = false
                    } else if (amountText != null && !CommonUtils.isNumeric(amountText)) {
                        activity.showToast(activity.getString(R.string.enter_valid_number))
                        shouldProceed = false
                    } else if (!amountText.isNullOrEmpty() &&
                        amountText.toFloat() > ceil(activity.paymentsViewModel.refundAmount ?: 0f)
                    ) {
                        // Reached when the entry is above the refund rounded up: with a refund of
                        // 10.4, an entry of 11 is accepted and 12 lands here.
                        activity.showToast(activity.getString(R.string.amount_above_payable))
                        shouldProceed = false
                    } else if (!amountText.isNullOrEmpty() && amountText.toFloat() < 1f) {
                        activity.showToast(activity.getString(R.string.amount_must_be_1))
                        shouldProceed = false
                    } else if (!amountText.isNullOrEmpty() &&
                        (activity.paymentsViewModel.refundAmount?.let { it - amountText.toFloat() } ?: 0f) < 1f &&
                        (activity.paymentsViewModel.refundAmount?.let { it - amountText.toFloat() } ?: 0f) > 0f
                    ) {
                        // A remaining balance below 1 cannot be paid separately
                        activity.showToast(
                            "Pay full amount because balance ${
                                activity.paymentsViewModel.refundAmount?.let {
                                    CommonUtils.roundOff(it - amountText.toFloat())
                                }
                            } cannot be paid"
                        )
                        // With a refund of 10.4 and an entry of 10, the balance of 0.4 falls in
                        // this range. An entry of 11 leaves -0.6, which is not above 0, so it
                        // proceeds.
                        shouldProceed = false
                    }
                    if (shouldProceed) {
                        if (activity.paymentsViewModel.selectedPaymentMethod?.category == "Debit / Credit Card") {
                            val card = activity.paymentsViewModel.selectedPaymentMethod?.card
                            if (!activity.paymentsViewModel.validateCard(card)) {
                                return
                            }
                        }
                        // Once validation passes, Cash submits at once while every other category
                        // opens its own screen.
                        if (activity.paymentsViewModel.selectedPaymentMethod?.category == "Cash") {
                            activity.submitPayment(9009)
                        } else {
                            activity.openSelectedPaymentCategory()
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as ActionsBottomSheetFragment
                fragment.dismiss()
                fragment.onAction.invoke()
            }
            else -> {
                val activity = target as ReportsActivityNew
                activity.startActivityWithAnim(
                    ManualReportActivity::class.java
                )
            }
        }
    }
}
