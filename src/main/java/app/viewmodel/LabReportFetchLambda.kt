package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.report.LabReportRequest

class LabReportFetchLambda(
    private val type: Int,
    private val request: LabReportRequest
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // Loading carries the same type as the fetch, so observers can tell which request is
        // pending.
        scope.emit(Result2.Loading<Nothing>(type))
        val result = LabRepository.fetchLabReport(type, request)
        scope.emit(result)
    }
}
