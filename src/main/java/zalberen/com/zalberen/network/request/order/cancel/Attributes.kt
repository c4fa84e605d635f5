package zalberen.com.zalberen.network.request.order.cancel

import com.google.gson.annotations.SerializedName

/**
 * Wire keys come from SerializedName, so Kotlin property names can change freely.
 */
data class Attributes(@SerializedName("reason") val reason: String? = null,
    @SerializedName("order_id") val orderId: String? = null)
