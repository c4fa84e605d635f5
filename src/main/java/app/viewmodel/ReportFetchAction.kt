/*
 * Fetches patient details for a date range, emitting Loading tagged with reportId before the
 * repository result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

class ReportFetchAction(
    private val reportId: Int,
    private val fromDate: String,
    private val toDate: String
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>): Unit = with(scope) {
        emit(Result2.Loading(reportId))
        // The first argument is the fixed 2021, not reportId.
        emit(ApiRepository.getPatientDetails(2021, fromDate, toDate))
    }

}
