/*
 * Publishes a loading state tagged with customerId, then the coupon list result, to
 * couponListLive.
 */
package app.viewmodel

import zalberen.com.zalberen.network.request.coupon.CouponListRequest

internal suspend fun DiscountViewModel.CouponListCoroutine(customerId: Int,request: CouponListRequest) {
    couponListLive.value = app.network.Result2.loading(customerId)
    couponListLive.value = app.api.OrderApi.getCoupons(request,customerId)
}
