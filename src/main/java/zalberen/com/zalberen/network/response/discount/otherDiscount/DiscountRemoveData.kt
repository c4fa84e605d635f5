package zalberen.com.zalberen.network.response.discount.otherDiscount

import app.meta.JsonName

/**
 * discountAmount is tagged removed_discount_amount here, unlike Data's discount_amount key.
 */
data class DiscountRemoveData(
    @JsonName("total_amount")
    val totalAmount: String? = null,
    @JsonName("removed_discount_amount")
    val discountAmount: String? = null
)
