package zalberen.com.zalberen.network.response.notifications

import app.meta.JsonName

/**
 * Every field is nullable, so callers must handle absent data before transforming.
 */
data class PromotionalResponse(
    @JsonName("data")
    val data: PromotionalData?,
    @JsonName("message")
    val message: String?,
    @JsonName("status")
    val status: Int?
)
