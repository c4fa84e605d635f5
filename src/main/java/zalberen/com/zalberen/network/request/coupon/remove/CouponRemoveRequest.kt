package zalberen.com.zalberen.network.request.coupon.remove

import app.meta.b_2

/**
 * The attributes wrapper defaults to null and, being val, stays fixed once built.
 */
data class CouponRemoveRequest(
    @b_2("attributes") val attributes: Attributes? = null
)
