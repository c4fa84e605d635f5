/*
 * Fetches one page of a patient's orders through OrderApi.getPatientOrders, filtered by type,
 * phone, status and date range, and emits the result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi

class SaveBookingLambda(
    private val patientId: String,
    private val orderType: String,
    private val phoneNumber: String,
    private val orderStatus: String,
    private val page: Int,
    private val fromDate: String,
    private val toDate: String,
    private val pageSize: Int,
    private val requestCode: Int
) : suspend (LiveDataScope<Any?>) -> Unit {
    public override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // No Loading marker is emitted first, so observers see nothing until the call returns.
        val result = OrderApi.getPatientOrders(
            patientId,
            orderType,
            phoneNumber,
            orderStatus,
            page,
            fromDate,
            toDate,
            pageSize,
            requestCode
        )
        scope.emit(result)
    }
}
