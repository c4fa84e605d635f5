package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.MixedItemAdapter
import zalberen.com.zalberen.network.response.payment.PaymentMethod

class PaymentMethodViewModel2 : ViewModel() {

    val paymentMethodEvent: MixedItemAdapter<PaymentMethod>

    val paymentMethodLiveData = MutableLiveData<PaymentMethod>()

    init {
        // Every clicked item is posted to paymentMethodLiveData. Rapid clicks can coalesce, so
        // observers may see only the last.
        paymentMethodEvent = MixedItemAdapter<PaymentMethod>().apply {
            onItemClick = { item ->
                paymentMethodLiveData.postValue(item)
            }
        }
    }
}
