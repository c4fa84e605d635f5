package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

/**
 * The Loading value carries the same number that is sent with the request.
 */
suspend fun LiveDataScope<Any>.updateConfig(configId: String, data: Int) {
    emit(Result2.Loading<Nothing>(data))
    val result = OrderApi.getOrderSummary(configId, data)
    emit(result)
}
