/*
 * Gson envelope for a verify reply: PhonePeVerifyData, a message and an integer status, each null
 * for any missing key.
 */
package zalberen.com.zalberen.network.response.payment.phonepe.verify

import com.google.gson.annotations.SerializedName

data class PhonePeVerifyResponse(
@SerializedName("data")
val `data`: PhonePeVerifyData? = null,
@SerializedName("message")
val message: String? = null,
@SerializedName("status")
val status: Int? = null
)
