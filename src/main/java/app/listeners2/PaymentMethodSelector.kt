/*
 * Undoes a wallet benefit on the payment methods screen when run. In the wallet flow, a CASHBACK
 * subcategory removes wallet points with 3009. Any other subcategory, or no selected method at
 * all, removes cashback with 3010. Outside the wallet flow, the wallet apply is reverted with
 * 3010.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class PaymentMethodSelector(
    private val activity: PaymentMethodsActivity
) : () -> Unit {

    override fun invoke() {

        if (activity.isWalletFlow) {
            val viewModel = activity.paymentsViewModel
            val paymentMethod = viewModel.selectedPaymentMethod
            val action = if (paymentMethod?.subCategory == "CASHBACK") 3009 else 3010
            if (action != 3009) {
                if (action != 3010) {
                    if (action == 7001) {
                        if (activity.paymentsViewModel.selectedCategory != null) {
                            activity.removeWalletPoints(7001)
                        }
                        if (activity.paymentsViewModel.transactionId != null) {
                            activity.removeWalletCashback(7001)
                        }
                    }
                } else {
                    activity.removeWalletCashback(3010)
                }
            } else {
                activity.removeWalletPoints(3009)
            }
        } else {
            activity.revertWalletApply(3010)
        }
    }
}
