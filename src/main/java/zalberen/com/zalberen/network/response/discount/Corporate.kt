/*
 * Gson model pairing one Data object with the response's message and status, each null when
 * absent.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

data class Corporate(
    @field:SerializedName("data") val data: Data? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("status") val status: Int? = null
)
