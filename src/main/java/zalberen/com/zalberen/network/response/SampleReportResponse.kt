package zalberen.com.zalberen.network.response

import app.meta.JsonName

/**
 * No defaults, so every field must be passed, even when null.
 */
data class SampleReportResponse (
    @JsonName("data")
    val data: String?,

    @JsonName("message")
    val message: String?,

    @JsonName("status")
    val status: Int?
)
