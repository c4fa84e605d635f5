/*
 * Wraps a PhonePe create reply: PhonePeCreateData plus a message and an integer status, each null
 * if its JSON key is missing.
 */
package zalberen.com.zalberen.network.response.payment.phonepe.create

import com.google.gson.annotations.SerializedName

data class PhonePeCreateResponse(
@SerializedName("data")
val data: PhonePeCreateData? = null,
@SerializedName("message")
val message: String? = null,
@SerializedName("status")
val status: Int? = null
)
