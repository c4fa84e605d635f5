package zalberen.com.zalberen.network.request.coupon.remove

import app.meta.JsonName

/**
 * The attributes wrapper defaults to null and, being val, stays fixed once built.
 */
data class CouponRemoveRequest(
    @JsonName("attributes") val attributes: Attributes? = null
)
