/*
 * Fetches the report list for an order, phone and patient, always passing -1 as the second
 * argument, and emits Loading before the repository result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

class ThreeStringTask(
    private val orderId: String,
    private val phone: String,
    private val patientId: String
) {
    suspend operator fun invoke(pager: LiveDataScope<Result2<*>>) {
        pager.emit(Result2.Loading<Nothing>(null))
        val reportListApi =
            ReportRepository.getReportList(orderId, -1, phone, patientId)
        pager.emit(reportListApi)
    }
}
