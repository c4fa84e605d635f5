package zalberen.com.zalberen.network.response.master.locality

import app.meta.JsonName

/**
 * Envelope around locality Data; status, message and data may each be null.
 */
data class LocalityListResponse(
    @JsonName("data")
    val `data`: Data? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
