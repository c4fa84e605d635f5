package zalberen.com.zalberen.network.request.slot

import app.meta.b_2

/**
 * Not a data class, so equals is reference identity: two instances with the same orderId are not
 * equal.
 */
class UnBlockAttributes(
    @b_2("order_id")
    val orderId: String? = null
)
