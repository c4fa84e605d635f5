package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PatientDocumentApi
import app.network.Result
import pi.b0_2
import pi.u.c_2

suspend fun LiveDataScope<Result<String>>.uploadDocumentCoroutine(
    docType: b0_2,
    authToken: String,
    hashParam: c_2,
    searchTrigger: Int
) {
    // Observers get Loading first, then the API result replaces it.
    emit(Result.Loading(data = null))
    val response = PatientDocumentApi.uploadPatientDocument(docType, authToken, hashParam, searchTrigger)
    emit(response)
}
