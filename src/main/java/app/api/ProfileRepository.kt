/*
 * Wraps three profile-related network calls as suspend functions that catch any Exception from the
 * call. Each returns the API response as Result2.Success tagged with the caller's requestCode, or
 * an error Result2 carrying the same code, so callers can match each result to its request.
 */
package app.api

import zalberen.com.zalberen.network.response.profile.update.ProfileUpdateResponse
import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest
import zalberen.com.zalberen.network.response.BaseResponse

object ProfileRepository {
    /**
     * The lazy delegate creates the ErrorHandler only on the first failure in updateProfile or
     * deletePhoto; deleteAccount never uses it.
     */
    private val errorMapper by lazy { ErrorHandler() }

    suspend fun deleteAccount(password: String, requestCode: Int): Result2<BaseResponse> {
        return try {
            val response = ApiManager.getSaService().deleteAccount(password)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            // Failures here go through ApiRepository2.errorResult, not errorMapper, so
            // errors from this call may be mapped differently.
            ApiRepository2.errorResult(requestCode, e)
        }
    }


    suspend fun updateProfile(requestCode: Int, request:ProfileUpdateRequest):Result2<ProfileUpdateResponse>{
        return  try {
            val response = ApiManager.getPatientService().updateProfile(request)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            // Only updateProfile prints the stack trace before mapping the error.
            e.printStackTrace()
            errorMapper.toErrorResult(requestCode, e)
        }
    }

    suspend fun deletePhoto(photoId: String, requestCode: Int): Result2<BaseResponse> {
        return try {
            // This call uses the patient service, while deleteAccount goes through the sa service.
            val response = ApiManager.getPatientService().deletePhoto(photoId)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorMapper.toErrorResult(requestCode, e)
        }
    }

}
