/*
 * Emits loading, then the order API's update result. Being private, it can be called only from
 * code in this file.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest

private suspend fun LiveDataScope<Result2<Any>>.updateOrderCoroutine(request: UpdateOrderRequest, orderId: String) {
    emit(Result2.Loading(null))
    val result = OrderApi.updateOrder(request, orderId, -1)
    emit(result)
}
