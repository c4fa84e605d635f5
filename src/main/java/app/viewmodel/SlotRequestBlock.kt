/*
 * Loads one page of patient reports, emitting Loading and then the repository result; as a suspend
 * function type, an instance can be passed wherever such a LiveData block is expected.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

class SlotRequestBlock(
        private val reportType: String?,
        private val patientId: String?,
        private val fromDate: String?,
        private val toDate: String?,
        private val pageNumber: Int,
        private val pageSize: Int,
        private val requestCode: Int
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>) = scope.run()

    suspend fun LiveDataScope<Result2<Any?>>.run() {
        emit(Result2.Loading(null))

        // Null ids and dates become empty strings, while reportType is passed through as is.
        val result = ReportRepository.getPatientReports(
                reportType, patientId.orEmpty(), fromDate.orEmpty(), toDate.orEmpty(), pageNumber, pageSize, requestCode)
        emit(result)
    }
}
