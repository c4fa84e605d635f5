package app.api

import ei.f_2
import app.network.ApiManager
import app.network.Result2

/**
 * Same flow as fetchNotifications but calls getPromotionalNotifications; isPromotional is still
 * forwarded unchanged from the caller.
 */
suspend fun f_2<Result2<*>>.fetchPromotionalNotifications(requestType: Int, isUnread: Boolean?, limit: Int?, offset: Int?, isPromotional: Boolean?) {
    return try {

        val promotionNotificationRes = ApiRepository2.instance.apiCallHandle {
            ApiManager.getOrderServiceBase().getPromotionalNotifications(isUnread, limit, offset, isPromotional)
        }

        Result2.Success(promotionNotificationRes, requestType)
    } catch (ex: Exception) {
        ErrorResults.errorResult(ApiRepository2.instance, requestType, ex)
    }.run {
        b(this)
    }
}
