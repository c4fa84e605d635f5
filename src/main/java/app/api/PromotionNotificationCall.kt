/*
 * Posts a promotional-notification update through the order service inside a cold flow, emitting
 * one Result2 per collection, tagged with requestCode.
 */
package app.api

import app.network.ApiManager
import app.network.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import zalberen.com.zalberen.network.request.notification.UpdatePromotionalNotification

fun promotionNotification(requestCode: Int, notification: UpdatePromotionalNotification): Flow<Result2<*>> = flow {
    val response = try {
        ApiRepository2.getHolder()
        val fetchPromotionNotification =
            ApiManager.getOrderServiceBase().updatePromotionNotification(notification)
        Result2.Success(
            fetchPromotionNotification,
            requestCode
        )
    } catch (e: Exception) {
        ApiRepository2.errorResult(requestCode, e)
    }
    // The emit comes after the try, so the collector gets exactly one value on both the success
    // and failure paths.
    emit(response)
}
