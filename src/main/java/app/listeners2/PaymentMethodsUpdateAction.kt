/*
 * Enables and shows the action button of PaymentMethodsActivity, then acts on the category of the
 * selected payment method.
 */
package app.listeners2

import base.BaseActivity
import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class PaymentMethodsUpdateAction(private val activity: PaymentMethodsActivity) : (Boolean) -> Unit {
    override fun invoke(isUpdate: Boolean) {
        // The button is enabled when isUpdate is true or the refund amount is null, zero or
        // negative; for example, a refund of 50 with isUpdate false disables it.
        activity.binding.actionButton?.isEnabled =
            isUpdate || (activity.paymentsViewModel.refundAmount ?: 0f) <= 0f
        activity.binding.actionButton?.let { CommonUtils.showView(it) }
        when (activity.paymentsViewModel.selectedPaymentMethod?.category) {
            "Net Banking" -> {
                BaseActivity.showLoadingMessage(activity)
            }
            "LPL Wallet" -> {
                // The wallet amount is applied only when there is no transaction id yet and no
                // positive wallet amount is already applicable.
                if (activity.paymentsViewModel.transactionId.isNullOrEmpty()) {
                    if ((activity.paymentsViewModel.selectedPaymentMethod?.walletApplicableAmount ?: 0f) <= 0f) {
                        activity.applyWalletAmount(3013)
                    }
                }
            }
        }
    }
}
