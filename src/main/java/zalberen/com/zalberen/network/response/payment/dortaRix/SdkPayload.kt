package zalberen.com.zalberen.network.response.payment.dortaRix

import app.meta.JsonName

/**
 * Every field defaults to null, so callers must null-check payload, requestId and service.
 */
data class SdkPayload(
@JsonName("payload")
val payload: Payload? = null,
@JsonName("requestId")
val requestId: String? = null,
@JsonName("service")
val service: String? = null
)
