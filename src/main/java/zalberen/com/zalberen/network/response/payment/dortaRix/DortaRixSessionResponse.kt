/*
 * Top-level Gson model of a session response, which wraps a numeric status, a message and the
 * inner Data object.
 */
package zalberen.com.zalberen.network.response.payment.dortaRix

import com.google.gson.annotations.SerializedName

data class DortaRixSessionResponse(
    @field:SerializedName("data")
    val data: Data? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: Int? = null
)
