package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.report.LabReportRequest

class LabReportFetchLambda(
    private val requestCode: Int,
    private val request: LabReportRequest
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // Loading carries the same requestCode as the fetch, so observers can tell which request is
        // pending.
        scope.emit(Result2.Loading<Nothing>(requestCode))
        val result = LabRepository.fetchLabReport(requestCode, request)
        scope.emit(result)
    }
}
