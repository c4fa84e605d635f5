package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository
import app.network.Result2 as Result
import zalberen.com.zalberen.network.request.report.LabReportRequest

/**
 * Fetches lab report
 *
 * @see LabRepository.fetchLabReport
 */
class LabReportFetch(
        private val requestCode: Int,
        private val request: LabReportRequest
) : suspend (LiveDataScope<Any?>) -> Unit {

    /**
     * Fetches lab report
     */
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // Loading is emitted first, tagged with requestCode, and observers then receive the
        // repository result in that order.
        scope.emit(Result.Loading<Nothing>(requestCode))
        scope.emit(LabRepository.fetchLabReport(requestCode, request))
    }

}
