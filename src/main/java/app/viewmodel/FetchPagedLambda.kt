package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

/**
 * One page of family reports. With a report type and a consent patient id the filtered list is
 * asked for; otherwise the member's own reports (patientId may be null for self).
 */
class FetchPagedLambda(
    private val page: Int,
    private val size: Int,
    private val responseCode: Int,
    private val reportType: String?,
    private val patientId: String?
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(responseCode))
        scope.emit(ReportRepository.getFamilyReports(page, size, responseCode, reportType, patientId))
    }
}
