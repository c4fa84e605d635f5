package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.MixedItemAdapter
import app.ui.fragments.FilterBottomSheet
import zalberen.com.zalberen.models.PaymentMethodType
import zalberen.com.zalberen.network.response.payment.PaymentMethod

class PaymentMethodViewModel2 : ViewModel() {

    val paymentMethodEvent: MixedItemAdapter<PaymentMethod>

    val paymentMethodLiveData = MutableLiveData<PaymentMethod>()

    /** The payment method (net banking) whose banks the sheet lists. */
    var paymentMethodType: PaymentMethodType? = null

    /**
     * Opens the bank list for [method]; from the first load on, a bank tapped in the list goes to
     * [sheet]'s onSelection (read at tap time, so a later callback replaces an earlier one).
     */
    fun setPaymentMethod(method: PaymentMethodType?, sheet: FilterBottomSheet, isFirstLoad: Boolean) {
        paymentMethodType = method
        if (isFirstLoad) paymentMethodEvent.onItemClick = { item -> sheet.onSelection(item) }
    }

    /** The chosen bank; its observers show it and close the sheet. */
    fun updatePaymentMethod(option: PaymentMethod) = paymentMethodLiveData.postValue(option)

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
