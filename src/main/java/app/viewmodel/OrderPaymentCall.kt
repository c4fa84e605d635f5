package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest

class OrderPaymentCall(
    private val requestCode:Int,
    private val paymentRequest: OrderPaymentRequest
)
{
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        // Loading carries requestCode here rather than null, identifying which request is pending.
        emit(Result2.Loading<Any?>(requestCode))
        emit(OrderApi.payOrder(requestCode, paymentRequest))
    }
}
