package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * status, message and data may each be null, so check them before reading the list.
 */
data class LplDiscountResponse(
    @JsonName("status")
    val status: Int? = null,
    @JsonName("message")
    val message : String? = null,
    @JsonName("data")
    val data: List<Data>? = null
)
