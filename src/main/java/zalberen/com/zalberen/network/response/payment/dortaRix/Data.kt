package zalberen.com.zalberen.network.response.payment.dortaRix

import app.meta.JsonName

/**
 * All fields are nullable with null defaults, so callers must null-check each one.
 */
data class Data(
    @field:JsonName("order_id")
    val orderId: String? = null,
    @field:JsonName("sdk_payload")
    val sdkPayload: SdkPayload? = null,
    @field:JsonName("status")
    val status: String? = null
)
