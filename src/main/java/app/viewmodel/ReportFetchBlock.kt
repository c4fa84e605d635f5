/*
 * Emits Loading, then the patient-details result for the given date range, fetched with the fixed
 * request code 2021.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

class ReportFetchBlock(private val fromDate: String, private val toDate: String) {

    suspend fun LiveDataScope<Result2<Any>>.run() {
        emit(Result2.Loading(null))

        val request = ApiRepository.getPatientDetails(2021, fromDate, toDate)
        emit(request)
    }
}
