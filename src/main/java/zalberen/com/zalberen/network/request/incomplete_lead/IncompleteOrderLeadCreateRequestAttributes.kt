package zalberen.com.zalberen.network.request.incomplete_lead

import app.meta.JsonName

/**
 * mobileNumber is a Long, so leading zeros or a plus sign cannot be kept.
 */
data class IncompleteOrderLeadCreateRequestAttributes(
    @JsonName("city")
    var city: String? = null,
    @JsonName("name")
    var name: String? = null,
    @JsonName("mobile_number")
    var mobileNumber: Long? = null,
    @JsonName("order_id")
    var orderId: String? = null,
)
