/*
 * Emits a loading state, then the patient document API's response for the document type, token,
 * multipart part and request code, emitted without change.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PatientDocumentApi
import app.network.Result2 as Result
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun LiveDataScope<Result<*>>.uploadDocumentCoroutine(
    docType: RequestBody,
    authToken: String,
    hashParam: MultipartBody.Part,
    requestCode: Int
) {
    emit(Result.Loading<Nothing>(data = null))
    val response = PatientDocumentApi.uploadPatientDocument(docType, authToken, hashParam, requestCode)
    emit(response)
}
