package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.lab.OrderLabUpdateRequest

suspend fun LiveDataScope<Result2<*>>.UpdateOrderLabSuspend(
    requestCode: Int,
    request: OrderLabUpdateRequest
) {
    // The same requestCode tags Loading and is passed to updateOrderLab.
    emit(Result2.Loading<Nothing>(requestCode))

    val response = OrderApi.updateOrderLab(requestCode, request)
    emit(response)
}
