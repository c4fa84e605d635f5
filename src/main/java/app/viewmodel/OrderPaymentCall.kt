package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest

class OrderPaymentCall(
    private val orderId:Int,
    private val paymentRequest: OrderPaymentRequest
)
{
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        // Loading carries orderId here rather than null, identifying which order is pending.
        emit(Result2.Loading<Any?>(orderId))
        emit(OrderApi.payOrder(orderId, paymentRequest))
    }
}
