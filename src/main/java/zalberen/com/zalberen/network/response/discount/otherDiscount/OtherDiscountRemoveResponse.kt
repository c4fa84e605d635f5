package zalberen.com.zalberen.network.response.discount.otherDiscount

import app.meta.b_2

/**
 * Every field defaults to null, so absent data, message or status stay null.
 */
data class OtherDiscountRemoveResponse(
    @b_2("data")
    val data: DiscountRemoveData? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)
