package zalberen.com.zalberen.network.response.discount.otherDiscount

import app.meta.JsonName

/**
 * Amounts are nullable strings; only discountPercentage is a Float, also nullable.
 */
data class Data(
    @JsonName("total_amount")
    val totalAmount: String? = null,
    @JsonName("discount_amount")
    val discountAmount: String? = null,
    @JsonName("amount_after_discount")
    val amountAfterDiscount: String? = null,
    @JsonName("discount_percentage")
    val discountPercentage: Float? = null,
)
