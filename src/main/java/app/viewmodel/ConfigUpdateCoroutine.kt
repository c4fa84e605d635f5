/*
 * Emits Loading tagged with requestCode, then OrderApi's order summary for orderId, passing that
 * same code along.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

suspend fun LiveDataScope<Any>.updateConfig(orderId: String, requestCode: Int) {
    emit(Result2.Loading<Nothing>(requestCode))
    val result = OrderApi.getOrderSummary(orderId, requestCode)
    emit(result)
}
