package zalberen.com.zalberen.network.response.discount.otherDiscount

import app.meta.JsonName

/**
 * Same shape as the remove response, but data holds Data; all fields default null.
 */
data class OtherDiscountResponse(
    @JsonName("data")
    val data: Data? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
