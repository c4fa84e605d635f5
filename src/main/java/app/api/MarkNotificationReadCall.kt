/*
 * Wraps one notification-update request in a cold flow that emits one Result2 each time it is
 * collected, tagged with the caller's requestCode.
 */
package app.api

import app.network.ApiManager
import app.network.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest

fun markNotificationRead(requestCode: Int, request: UpdateisReadNotificationRequest
): Flow<Result2<*>> = flow {
    val response = try {
        ApiRepository2.getHolder()
        val response2 = ApiManager.getOrderServiceBase()
            .updateNotification(request)
        Result2.Success(
            response2,
            requestCode
        )
    } catch (e: Exception) {
        // Any exception from getHolder or the request becomes an error result with the same
        // requestCode.
        ApiRepository2.errorResult(requestCode, e)
    }
    emit(response)
}
