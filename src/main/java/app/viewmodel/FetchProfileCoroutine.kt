/*
 * Uploads the given multipart parts as a user's profile image, emitting Loading first and then the
 * upload result as it comes back.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PatientDocumentApi
import okhttp3.MultipartBody
import app.network.Result2

internal class FetchProfileCoroutine(
    private val userId: String,
    private val queryParams: Array<MultipartBody.Part?>
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // The file name "profile" and request code -1 are the same on every call; only userId and
        // the parts change.
        val result = PatientDocumentApi.uploadProfileImage(
            userId = userId,
            fileName = "profile",
            requestCode = -1,
            patientFiles = queryParams
        )
        scope.emit(result)
    }

}
