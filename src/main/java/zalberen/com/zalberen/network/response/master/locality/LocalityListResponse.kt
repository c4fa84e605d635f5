/*
 * Envelope a locality list reply is decoded into: numeric status, message text and the paged
 * locality results under data.
 */
package zalberen.com.zalberen.network.response.master.locality

import com.google.gson.annotations.SerializedName

data class LocalityListResponse(
    @SerializedName("data")
    val `data`: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
