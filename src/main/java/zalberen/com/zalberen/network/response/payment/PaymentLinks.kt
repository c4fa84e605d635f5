/*
 * Holds the web, mobile and iframe link strings of a payment, each null when absent.
 */
package zalberen.com.zalberen.network.response.payment

import com.google.gson.annotations.SerializedName

data class PaymentLinks(
    @SerializedName("web") val web: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("iframe") val iframe: String? = null
)
