/*
 * Takes the loaded payment methods, stores them in the view model's state holder as a mutable list
 * and notifies the holder.
 */
package app.listeners2

import zalberen.com.zalberen.models.PaymentMethodType
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class PaymentMethodsFilter(
    private val activity: PaymentMethodsActivity
) : (List<PaymentMethodType>) -> Unit {

    override fun invoke(list: List<PaymentMethodType>) {
        val stateHolder = activity.paymentsViewModel.stateHolder

        // In the wallet flow, only the net banking, debit/credit card and other payment options
        // categories are kept, so an entry of any other category is dropped. Every other flow
        // keeps the whole list.
        if (activity.screenFlow == "wallet") {
            stateHolder.paymentMethods =
                list.filter {
                    it.category == "Net Banking" ||
                            it.category == "Debit / Credit Card" ||
                            it.category == "Other Payment Options"
                }.toMutableList()
            stateHolder.notifyDataSetChanged()
        } else {
            stateHolder.paymentMethods = list.toMutableList()
            stateHolder.notifyDataSetChanged()
        }
    }
}
