/*
 * Emits an unkeyed Loading state, then the cancel-order call's result, which is given the fixed
 * code 9006.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.order.cancel.CancelOrderRequest

suspend fun LiveDataScope<Result2<*>>.CancelOrderSuspend(request: CancelOrderRequest) {
    emit(Result2.Loading<Nothing>(null))

    val response = OrderApi.cancelOrder(request, 9006)
    emit(response)
}
