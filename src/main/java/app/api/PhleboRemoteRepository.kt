/*
 * Turns three network calls into Response values instead of exceptions. Each method runs one
 * suspend service call from ApiManager inside the ApiRepository2 holder and wraps the reply in
 * Response.Success. On any Exception, it passes the exception to ApiRepository2.errorResult. The
 * caller's requestCode is attached unchanged in both cases, so a shared handler can match each
 * result to its call.
 */
package app.api

import zalberen.com.zalberen.network.response.phleborating.PhleboDetailsResponse
import app.network.ApiManager
import app.network.Result2 as Response
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest
import zalberen.com.zalberen.network.response.BaseResponse

object PhleboRemoteRepository {
    suspend fun fetchPhleboDetails(
        requestCode: Int,
        primaryId: String?,
        secondaryId: String?
    ): Response<PhleboDetailsResponse> {
        return try {
            ApiRepository2.getHolder().run {
                // Both ids are nullable and are handed to the service exactly as received.
                Response.Success(ApiManager.getPhleboService().getPhleboDetails(primaryId, secondaryId), requestCode)
            }
        } catch (exception: Exception) {
            // This also catches failures thrown while getting the holder, not only failures from
            // the service call.
            ApiRepository2.errorResult(requestCode, exception)
        }
    }

    suspend fun postPhleboRating(
        requestCode: Int,
        request: PhleboRatingRequest
    ): Response<out BaseResponse> {
        return try {
            ApiRepository2.getHolder().run {
                Response.Success(ApiManager.getPhleboService().phleboRating(request), requestCode)
            }
        } catch (exception: Exception) {
            ApiRepository2.errorResult(requestCode, exception)
        }
    }

    suspend fun updateNotificationStatus(
        requestCode: Int,
        request: UpdateisReadNotificationRequest
    ): Response<out BaseResponse> {
        return try {
            ApiRepository2.getHolder().run {
                // This call goes through the order service base, while the other two use the
                // phlebo service.
                Response.Success(ApiManager.getOrderServiceBase().updateNotification(request), requestCode)
            }
        } catch (exception: Exception) {
            ApiRepository2.errorResult(requestCode, exception)
        }
    }
}
