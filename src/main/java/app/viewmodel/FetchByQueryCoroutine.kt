package app.viewmodel

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<app.network.Result2<Any>>.FetchByQueryCoroutine(query: String,orderId: Int) {
    // The loading state carries orderId until the order item result replaces it.
    emit(app.network.Result2.loading(orderId))
    emit(app.api.OrderApi.getOrderItem(query, orderId) )
}
