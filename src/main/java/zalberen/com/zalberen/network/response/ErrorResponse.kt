package zalberen.com.zalberen.network.response

import app.meta.JsonName

/**
 * Only message is required; requestCode has no JSON name and defaults to -1.
 */
data class ErrorResponse(
    @JsonName("status")
    val status: Int? = null,
    @JsonName("message")
    val message: String,
    @JsonName("error")
    val error: Any? = null,
    @JsonName("timestamp")
    val timeStamp: Long? = null,
    @JsonName("data")
    val data: Any? = null,
    var requestCode: Int = -1
)
