package zalberen.com.zalberen.network.request.incomplete_lead

import app.meta.b_2

/**
 * mobileNumber is a Long, so leading zeros or a plus sign cannot be kept.
 */
data class IncompleteOrderLeadCreateRequestAttributes(
    @b_2("city")
    var city: String? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("mobile_number")
    var mobileNumber: Long? = null,
    @b_2("order_id")
    var orderId: String? = null,
)
