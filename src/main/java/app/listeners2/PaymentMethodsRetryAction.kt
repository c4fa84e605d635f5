/*
 * Each call re-checks payment status with a fixed request code and the view model's current
 * payment request.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class PaymentMethodsRetryAction(private val activity: PaymentMethodsActivity) : () -> Unit {
    override fun invoke() {
        activity.checkPaymentStatus(
            9009,
            activity.paymentsViewModel.paymentRequest
        )
    }
}
