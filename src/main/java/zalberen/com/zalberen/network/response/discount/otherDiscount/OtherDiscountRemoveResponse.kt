/*
 * Wraps DiscountRemoveData with the server's message and status; Gson leaves any absent part null,
 * so callers check each.
 */
package zalberen.com.zalberen.network.response.discount.otherDiscount

import com.google.gson.annotations.SerializedName

data class OtherDiscountRemoveResponse(
    @SerializedName("data")
    val data: DiscountRemoveData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
