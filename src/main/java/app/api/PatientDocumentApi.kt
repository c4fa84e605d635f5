/*
 * Turns two suspend upload calls into Result2 values: a patient document goes to the Hc service
 * and a profile image to the media service. The response is wrapped in Success with the caller's
 * request code, and any Exception is printed and turned into an error result with that same code.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import zalberen.com.zalberen.network.response.patient.registration.DocumentUploadResponse
import retrofit2.Response

object PatientDocumentApi {

    /**
     * Only read inside the catch blocks, so lazy means the handler is built on the first failure.
     */
    private val resultFactory by lazy {
       ErrorHandler()
    }
    suspend fun uploadPatientDocument(
        requestBody: RequestBody,
        patientId: String,
        imagePart: MultipartBody.Part?,
        requestCode: Int
    ): Result2<DocumentUploadResponse> {
        return try {
            val response = ApiManager.getHcService().uploadPatientDocument(patientId,requestBody, imagePart)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            resultFactory.toErrorResult(requestCode, e)
        }
    }

    suspend fun uploadProfileImage(requestCode: Int, fileName: String, userId: String, patientFiles: Array<MultipartBody.Part?>):
            Result2<Response<Any?>> {
        return try {
            val response = ApiManager.getMediaService().uploadProfileImage(userId, fileName, patientFiles)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            resultFactory.toErrorResult(requestCode, e)
        }
    }
}
