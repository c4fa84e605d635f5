package zalberen.com.zalberen.network.response.payment.phonepe.verify

import app.meta.JsonName

/**
 * status, message and data are independent nullables; none is guaranteed when another is set.
 */
data class PhonePeVerifyResponse(
@JsonName("data")
val `data`: PhonePeVerifyData? = null,
@JsonName("message")
val message: String? = null,
@JsonName("status")
val status: Int? = null
)
