/*
 * Gson model for a discount result's data block; the three amounts stay strings, only the
 * percentage is numeric, and any field may be absent.
 */
package zalberen.com.zalberen.network.response.discount.otherDiscount

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("total_amount")
    val totalAmount: String? = null,
    @SerializedName("discount_amount")
    val discountAmount: String? = null,
    @SerializedName("amount_after_discount")
    val amountAfterDiscount: String? = null,
    @SerializedName("discount_percentage")
    val discountPercentage: Float? = null,
)
