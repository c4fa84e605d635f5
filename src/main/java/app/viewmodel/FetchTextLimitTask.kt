package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

class FetchTextLimitTask(
    val patientId: String,
    val patientType: Int
) : suspend (LiveDataScope<Result2<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Result2<*>>) {
        scope.emit(Result2.Loading<Any>(null))
        // patientId and patientType go to getPatientDocuments as given, even when patientId is empty.
        scope.emit(ApiRepository.getPatientDocuments(patientId, patientType, -1))
    }
}
