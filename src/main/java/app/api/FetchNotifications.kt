package app.api

import ei.f_2
import app.network.ApiManager
import app.network.Result2

suspend fun f_2<Result2<*>>.fetchNotifications(requestType: Int, isUnread: Boolean?, limit: Int?, offset: Int?, isPromotional: Boolean?) {
    return try {

        val notificationsRes = ApiRepository2.instance.apiCallHandle {
            ApiManager.getOrderServiceBase().getNotifications(isUnread, limit, offset, isPromotional)
        }

        Result2.Success(notificationsRes, requestType)
    } catch (ex: Exception) {
        ErrorResults.errorResult(ApiRepository2.instance, requestType, ex)
    }.run {
        b(this)
    }
}
