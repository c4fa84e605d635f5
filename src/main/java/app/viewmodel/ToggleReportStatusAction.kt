/*
 * Toggles a report's status: emits Loading, sends the request for reportId through
 * ReportRepository, then emits the result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.report.ToggleReportStatusRequest

class ToggleReportStatusAction(
    private val request: ToggleReportStatusRequest,
    private val reportId: Int,
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = ReportRepository.toggleReportStatus(request, reportId)
        scope.emit(result)
    }
}
