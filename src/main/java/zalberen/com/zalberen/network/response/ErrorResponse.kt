/*
 * Gson model of an error body with a required message and untyped error and data payloads.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message: String,
    @SerializedName("error")
    val error: Any? = null,
    @SerializedName("timestamp")
    val timeStamp: Long? = null,
    @SerializedName("data")
    val data: Any? = null,
    var requestCode: Int = -1
)
