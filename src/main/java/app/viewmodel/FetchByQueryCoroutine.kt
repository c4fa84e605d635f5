package app.viewmodel

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<app.network.Result2<Any>>.FetchByQueryCoroutine(orderId: String,requestCode: Int) {
    // The loading state carries requestCode until the order item result replaces it.
    emit(app.network.Result2.loading(requestCode))
    emit(app.api.OrderApi.getOrderItem(orderId, requestCode) )
}
