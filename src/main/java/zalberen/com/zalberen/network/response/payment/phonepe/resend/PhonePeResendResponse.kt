package zalberen.com.zalberen.network.response.payment.phonepe.resend

import app.meta.JsonName
import payment.ResendData

/**
 * The fields are nullable with null defaults, so an empty response still yields an instance.
 */
data class PhonePeResendResponse(
@JsonName("data")
val data: ResendData? = null,
@JsonName("message")
val message: String? = null,
@JsonName("status")
val status: Int? = null
)
