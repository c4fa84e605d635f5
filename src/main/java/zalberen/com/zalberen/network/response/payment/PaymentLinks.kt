package zalberen.com.zalberen.network.response.payment

import app.meta.JsonName

/**
 * All three links are optional and stay null unless supplied.
 */
data class PaymentLinks(
    @JsonName("web") val web: String? = null,
    @JsonName("mobile") val mobile: String? = null,
    @JsonName("iframe") val iframe: String? = null
)
