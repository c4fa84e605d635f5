/*
 * Emits a Loading marker, then the result of sending the multipart parts for a test id through
 * PrescriptionRemoteRepository.postPrescription.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PrescriptionRemoteRepository
import app.network.Result2
import okhttp3.MultipartBody

class LoadReportLambda(
    private val testId: String,
    private val analytes: Array<MultipartBody.Part>,
    private val filter: DataAreaViewModel
) : suspend (LiveDataScope<Any?>) -> Unit {
    public override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // dataAreaId is read from the view model when the block runs.
        val result = PrescriptionRemoteRepository.postPrescription(
            -1,
            testId,
            filter.dataAreaId,
            analytes
        )
        scope.emit(result)
    }
}
