/*
 * Sends an order update for orderId with the given request and request code through OrderApi,
 * emitting a null-data Loading before the returned result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest

class UpdateOrderTask2(private val request: UpdateOrderRequest, private val orderId: String, private val requestCode: Int) {
    suspend operator fun invoke(pager: LiveDataScope<Result2<*>>) {
        pager.emit(Result2.Loading<Nothing>(null))
        val updateOrderApi =
            OrderApi.updateOrder(request, orderId, requestCode)
        pager.emit(updateOrderApi)
    }
}
