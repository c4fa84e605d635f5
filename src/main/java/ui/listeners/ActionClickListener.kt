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

/**
 * One listener class serves several screens: kind picks the branch, and target must be that
 * branch's type or the cast throws ClassCastException. Any kind other than 0 to 3 expects a
 * ReportsActivityNew.
 */
class ActionClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val appPrefs = target as AppPrefs
                appPrefs.passwordField?.run {
                    // The cursor position is kept across the toggle and restored afterwards; a
                    // negative value means no selection and is not restored.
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
                val this_ = target as AddUpdatePatientActivity
                this_.isMale = true
                this_.isFemale = false
                this_.isNeutral = false
                this_.updateGenderViews()
            }
            2 -> {
                val that = target as PaymentMethodsActivity
                // The refund is truncated by toInt first, so a refund of 0.5 counts as nothing due
                // and submits at once with 9009.
                if ((that.paymentsViewModel.refundAmount?.toInt() ?: 0) <= 0) {
                    that.submitPayment(9009)
                } else if (that.screenFlow == "wallet") {
                    val amountText = that.paymentsViewModel.stateHolder.enteredAmount
                    // A null amount counts as valid here, so the card check and the category
                    // screen still run.
                    if (amountText == null || CommonUtils.isNumeric(amountText)) {
                        if (that.paymentsViewModel.selectedPaymentMethod?.category == "Debit / Credit Card") {
                            val card = that.paymentsViewModel.selectedPaymentMethod?.card
                            val cardValid = that.paymentsViewModel.validateCard(card)
                            if (!cardValid) {
                                return
                            }
                        }
                        that.openSelectedPaymentCategory()
                    }
                } else {
                    val amountText = that.paymentsViewModel.stateHolder.enteredAmount
                    // Checks run in order and the first failing one blocks payment: non-numeric
                    // text, above the refund rounded up, below 1, or leaving a balance strictly
                    // between 0 and 1. Example: refund 100.5 and entry 100 leaves 0.5 and is
                    // rejected; entry 101 passes because ceil gives 101.
                    var shouldProceed = true
                    if ((that.paymentsViewModel.refundAmount ?: 0f) <= 0f) {
                        that.proceedWithPayment(9009, that.paymentsViewModel.paymentDetails)
                        shouldProceed = false
                    } else if (amountText != null && !CommonUtils.isNumeric(amountText)) {
                        that.showToast(that.getString(R.string.enter_valid_number))
                        shouldProceed = false
                    } else if (!amountText.isNullOrEmpty() &&
                        amountText.toFloat() > ceil(that.paymentsViewModel.refundAmount ?: 0f)
                    ) {
                        that.showToast(that.getString(R.string.amount_above_payable))
                        shouldProceed = false
                    } else if (!amountText.isNullOrEmpty() && amountText.toFloat() < 1f) {
                        that.showToast(that.getString(R.string.amount_must_be_1))
                        shouldProceed = false
                    } else if (!amountText.isNullOrEmpty() &&
                        (that.paymentsViewModel.refundAmount?.let { it - amountText.toFloat() } ?: 0f) < 1f &&
                        (that.paymentsViewModel.refundAmount?.let { it - amountText.toFloat() } ?: 0f) > 0f
                    ) {
                        // A remaining balance below 1 cannot be paid separately
                        that.showToast(
                            "Pay full amount because balance ${
                                that.paymentsViewModel.refundAmount?.let {
                                    CommonUtils.roundOff(it - amountText.toFloat())
                                }
                            } cannot be paid"
                        )
                        shouldProceed = false
                    }
                    // A card stops here when validateCard returns false; only the Cash category
                    // submits from this branch.
                    if (shouldProceed) {
                        if (that.paymentsViewModel.selectedPaymentMethod?.category == "Debit / Credit Card") {
                            val card = that.paymentsViewModel.selectedPaymentMethod?.card
                            if (!that.paymentsViewModel.validateCard(card)) {
                                return
                            }
                        }
                        if (that.paymentsViewModel.selectedPaymentMethod?.category == "Cash") {
                            that.submitPayment(9009)
                        } else {
                            that.openSelectedPaymentCategory()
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
                val that = target as ReportsActivityNew
                that.startActivityWithAnim(
                    ManualReportActivity::class.java
                )
            }
        }
    }
}
