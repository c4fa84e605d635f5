package zalberen.com.zalberen.network.request.coupon.remove

import app.meta.b_2

/**
 * Both fields are nullable vars defaulting to null, so they can be set after construction.
 */
data class Attributes(
    @b_2("order_id") var orderId: String? = null,
    @b_2("camp_applied_unique_id") var campAppliedUniqueId: String? = null
)
