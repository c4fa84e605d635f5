package zalberen.com.zalberen.network.response.discount.otherDiscount

import app.meta.b_2

/**
 * Amounts are nullable strings; only discountPercentage is a Float, also nullable.
 */
data class Data(
    @b_2("total_amount")
    val totalAmount: String? = null,
    @b_2("discount_amount")
    val discountAmount: String? = null,
    @b_2("amount_after_discount")
    val amountAfterDiscount: String? = null,
    @b_2("discount_percentage")
    val discountPercentage: Float? = null,
)
