/*
 * Block for a LiveData builder that updates an order by its id: it emits a loading state, then the
 * result of OrderApi.updateOrder, called with trailing argument -1.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest

class UpdateOrderTask(
    val request: UpdateOrderRequest,
    val orderId: String
) : suspend (LiveDataScope<Result2<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Result2<*>>) {
        scope.emit(Result2.Loading<Any>(null))
        scope.emit(OrderApi.updateOrder(request, orderId, -1))
    }
}
