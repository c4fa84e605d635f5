/*
 * Gson model of a reply that carries a VersionCheckData payload with its url and timestamp, beside
 * a message and an integer status; every field may be null.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName

data class VersionResponse (
    @SerializedName("data")
    val data: VersionCheckData? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int? = null
)
