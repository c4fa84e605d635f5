/*
 * Loads notifications from the order service and emits one Result2 to the collector. A thrown
 * Exception becomes ApiRepository2.errorResult, tagged with the same requestType.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiManager
import app.network.Result2

suspend fun FlowCollector<Result2<*>>.fetchNotifications(requestType: Int, isUnread: Boolean?, limit: Int?, offset: Int?, isPromotional: Boolean?) {
    return try {

        val notificationsRes = ApiRepository2.instance.run {
            ApiManager.getOrderServiceBase().getNotifications(isUnread, offset, limit, isPromotional)
        }

        Result2.Success(notificationsRes, requestType)
    } catch (ex: Exception) {
        ApiRepository2.errorResult(requestType, ex)
    }.run {
        // emit runs outside the try, so a collector exception propagates instead of being emitted.
        emit(this)
    }
}
