package app.listeners2

import zalberen.com.zalberen.models.PaymentMethodType
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class PaymentMethodsFilter(
    private val activity: PaymentMethodsActivity
) : (List<PaymentMethodType>) -> Unit {

    override fun invoke(list: List<PaymentMethodType>) {
        // Both paths replace the whole list before notifying.
        val sh = activity.paymentsViewModel.stateHolder

        // The wallet flow keeps only these three categories, matched exactly. Every other flow
        // shows the full list.
        if (activity.screenFlow == "wallet") {
            sh.paymentMethods =
                list.filter {
                    it.category == "Net Banking" ||
                            it.category == "Debit / Credit Card" ||
                            it.category == "Other Payment Options"
                }.toMutableList()
            sh.notifyDataSetChanged()
        } else {
            sh.paymentMethods = list.toMutableList()
            sh.notifyDataSetChanged()
        }
    }
}
