/*
 * Gson model for a removed discount's data; the JSON key removed_discount_amount fills
 * discountAmount.
 */
package zalberen.com.zalberen.network.response.discount.otherDiscount

import com.google.gson.annotations.SerializedName

data class DiscountRemoveData(
    @SerializedName("total_amount")
    val totalAmount: String? = null,
    @SerializedName("removed_discount_amount")
    val discountAmount: String? = null
)
