/*
 * Accepts a string argument and performs no action with it.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class PaymentMethodLambda(private val activity: PaymentMethodsActivity) : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
