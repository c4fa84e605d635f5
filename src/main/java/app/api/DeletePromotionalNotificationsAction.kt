/*
 * Deletes promotional notifications through the order service and emits one Result2 tagged with
 * the request code into the caller's flow.
 */
package app.api

import app.network.ApiManager
import app.network.Result2
import kotlinx.coroutines.flow.FlowCollector
import zalberen.com.zalberen.network.request.notification.DeletePromotionalNotificationsRequest

class DeletePromotionalNotificationsAction(private val requestCode: Int, private val request: DeletePromotionalNotificationsRequest){
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>) {
        val result = try {
            Result2.Success(ApiManager.getOrderServiceBase().deletePromotionNotification(request), requestCode)
        } catch (e:Exception) { ApiRepository2.errorResult(requestCode, e) }
        // Emitted after the try, so an exception thrown by the collector propagates instead of
        // becoming an error result.
        collector.emit(result)
    }
}
