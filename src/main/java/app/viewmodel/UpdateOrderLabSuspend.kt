package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.lab.OrderLabUpdateRequest

suspend fun LiveDataScope<Result2<*>>.UpdateOrderLabSuspend(
    id: Int,
    request: OrderLabUpdateRequest
) {
    // The same id tags Loading and is passed to updateOrderLab.
    emit(Result2.Loading<Nothing>(id))

    val response = OrderApi.updateOrderLab(id, request)
    emit(response)
}
