package zalberen.com.zalberen.network.response

import app.meta.JsonName

/**
 * Every field defaults to null, so it can be built without arguments.
 */
data class VersionResponse (
    @JsonName("data")
    val data: VersionCheckData? = null,

    @JsonName("message")
    val message: String? = null,

    @JsonName("status")
    val status: Int? = null
)
