/*
 * Wraps promotional data with the server's message and status code, any of which may be absent.
 */
package zalberen.com.zalberen.network.response.notifications

import com.google.gson.annotations.SerializedName

data class PromotionalResponse(
    @SerializedName("data")
    val data: PromotionalData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: Int?
)
