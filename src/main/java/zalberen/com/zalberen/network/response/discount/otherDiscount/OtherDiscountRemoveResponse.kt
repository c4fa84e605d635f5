package zalberen.com.zalberen.network.response.discount.otherDiscount

import app.meta.JsonName

/**
 * Every field defaults to null, so absent data, message or status stay null.
 */
data class OtherDiscountRemoveResponse(
    @JsonName("data")
    val data: DiscountRemoveData? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
