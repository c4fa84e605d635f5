/*
 * Loads promotional notifications from the order service and emits one Result2 to the collector:
 * Success tagged with requestType, or ApiRepository2's mapping of any Exception.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiManager
import app.network.Result2

suspend fun FlowCollector<Result2<*>>.fetchPromotionalNotifications(requestType: Int, isUnread: Boolean?, limit: Int?, offset: Int?, isPromotional: Boolean?) {
    return try {

        val promotionNotificationRes = ApiRepository2.instance.run {
            ApiManager.getOrderServiceBase().getPromotionalNotifications(isUnread, limit, offset, isPromotional)
        }

        Result2.Success(promotionNotificationRes, requestType)
    } catch (ex: Exception) {
        ApiRepository2.errorResult(requestType, ex)
    }.run {
        // emit runs after the try/catch, so collector failures propagate uncaught.
        emit(this)
    }
}
