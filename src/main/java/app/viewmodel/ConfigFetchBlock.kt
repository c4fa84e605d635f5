/*
 * Emits a loading state, then ReportRepository's trends for the patient's analyte over the date
 * range and lab number, tagged with the caller's request code.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

internal suspend fun LiveDataScope<Result2<Any?>>.configFetchBlock(
    patientId: String,
    analyte: String,
    fromDate: String,
    toDate: String,
    labNumber: String,
    requestCode: Int
) {
    emit(Result2.Loading(null))
    emit(
        ReportRepository.getReportTrends(
            patientId,
            analyte,
            fromDate,
            toDate,
            labNumber,
            requestCode
        )
    )
}
