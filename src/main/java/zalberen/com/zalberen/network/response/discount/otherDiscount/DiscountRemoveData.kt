package zalberen.com.zalberen.network.response.discount.otherDiscount

import app.meta.b_2

/**
 * discountAmount is tagged removed_discount_amount here, unlike Data's discount_amount key.
 */
data class DiscountRemoveData(
    @b_2("total_amount")
    val totalAmount: String? = null,
    @b_2("removed_discount_amount")
    val discountAmount: String? = null
)
