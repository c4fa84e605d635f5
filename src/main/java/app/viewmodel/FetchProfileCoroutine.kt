package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PatientDocumentApi
import http.MultipartForm.MultipartPart
import app.network.Result2

internal class FetchProfileCoroutine(
    private val userId: String,
    private val queryParams: Array<MultipartPart>
) : suspend LiveDataScope<Any?>.() -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading(null))
        // Upload kind and fid are fixed here, so only userId and the multipart parts change per
        // call.
        val result = PatientDocumentApi.uploadProfileImage(
            userId = userId,
            kind = "profile",
            fid = -1,
            queryParams = queryParams
        )
        scope.emit(result)
    }

}
