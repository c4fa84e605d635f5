package zalberen.com.zalberen.network.request.coupon.remove

import app.meta.JsonName

/**
 * Both fields are nullable vars defaulting to null, so they can be set after construction.
 */
data class Attributes(
    @JsonName("order_id") var orderId: String? = null,
    @JsonName("camp_applied_unique_id") var campAppliedUniqueId: String? = null
)
