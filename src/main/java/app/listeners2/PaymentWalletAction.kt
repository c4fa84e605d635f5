/*
 * Acts only when the selected payment method's category is exactly "LPL Wallet". Without a
 * transaction id it applies the wallet amount; otherwise it applies the points wallet.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class PaymentWalletAction(private val activity: PaymentMethodsActivity) : () -> Unit {
    override fun invoke() {
        if (activity.paymentsViewModel.selectedPaymentMethod?.category == "LPL Wallet") {
            if (activity.paymentsViewModel.transactionId.isNullOrEmpty())
                activity.applyWalletAmount(3010)
            else activity.applyPointsWallet()
        }
    }

}
