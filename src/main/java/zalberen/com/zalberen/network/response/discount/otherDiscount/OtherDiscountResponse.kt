/*
 * Envelope pairing a Data discount block with the server's message and status, each null when
 * absent.
 */
package zalberen.com.zalberen.network.response.discount.otherDiscount

import com.google.gson.annotations.SerializedName

data class OtherDiscountResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
