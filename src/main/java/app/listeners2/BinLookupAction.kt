/*
 * Takes the card number as Any and casts it to String, so any other type throws. Only when the
 * payments view model has an order, it stores the number and sends a bin lookup built from that
 * number and the customer id.
 */
package app.listeners2

import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.payment.BinAttributes
import zalberen.com.zalberen.network.request.payment.DortarixBinRequest
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity
import app.viewmodel.dortarixBinCoroutine

class BinLookupAction(val activity: PaymentMethodsActivity) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val cardNumber = (value as String)


        val viewModel = activity.paymentsViewModel


        if (viewModel.paymentOrder != null) {
            viewModel.cardNumber = cardNumber
            val patchBinRequest = DortarixBinRequest(
                BinAttributes(
                    viewModel.cardNumber,
                    viewModel.customerId
                )
            )
            // The liveData block runs on IO once observed. Its result is passed to the activity
            // through ViewModelObserverForwarder.
            liveData(Dispatchers.IO) { dortarixBinCoroutine(2039, patchBinRequest) }
                .observe(activity, ViewModelObserverForwarder(activity))
        }
    }
}
