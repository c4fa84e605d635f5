/*
 * Gson model for the session response's inner data object: an order id, a status string and a
 * nested SDK payload.
 */
package zalberen.com.zalberen.network.response.payment.dortaRix

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("order_id")
    val orderId: String? = null,
    @field:SerializedName("sdk_payload")
    val sdkPayload: SdkPayload? = null,
    @field:SerializedName("status")
    val status: String? = null
)
