/*
 * Emits a loading state, then the Result2 from OrderApi.updateOrderPatientType for the request
 * with 9000.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.order.update.UpdateOrderPatientTypeRequest

suspend fun LiveDataScope<Result2<*>>.updatePatientType(
    updateOrderPatientTypeRequest: UpdateOrderPatientTypeRequest
) {
    // Emitted before the suspending call so observers see loading meanwhile.
    emit(app.network.Result2.Loading<Nothing>(null))
    val result = OrderApi.updateOrderPatientType(updateOrderPatientTypeRequest, 9000)
    emit(result)
}
