package zalberen.com.zalberen.network.request.slot

import app.meta.JsonName

/**
 * Not a data class, so equals is reference identity: two instances with the same orderId are not
 * equal.
 */
class UnBlockAttributes(
    @JsonName("order_id")
    val orderId: String? = null
)
