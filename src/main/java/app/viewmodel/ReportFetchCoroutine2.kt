/*
 * Emits a loading state, then whatever PrescriptionRemoteRepository.deletePrescription returns for
 * the given id with -1.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PrescriptionRemoteRepository
import app.network.Result2

suspend fun LiveDataScope<Result2<*>>.fetchReport(reportId: String) {
    emit(app.network.Result2.Loading<Nothing>(null))
    val result = PrescriptionRemoteRepository.deletePrescription(reportId, -1)
    emit(result)
}
