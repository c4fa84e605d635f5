/*
 * Gson envelope for a resend reply, pairing ResendData from the payment package with a message and
 * an integer status.
 */
package zalberen.com.zalberen.network.response.payment.phonepe.resend

import com.google.gson.annotations.SerializedName
import payment.ResendData

data class PhonePeResendResponse(
@SerializedName("data")
val data: ResendData? = null,
@SerializedName("message")
val message: String? = null,
@SerializedName("status")
val status: Int? = null
)
