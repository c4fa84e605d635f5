/*
 * Holds the refund_amount that Gson parses, null when the key is absent.
 */
package zalberen.com.zalberen.network.response.order

import com.google.gson.annotations.SerializedName

data class ExtraData(
@SerializedName("refund_amount")
val refundAmount : Float? = null
)
