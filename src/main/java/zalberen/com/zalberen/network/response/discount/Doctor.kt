package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * Same shape as LplDiscountResponse, but data is one object, not a list.
 */
data class Doctor(
    @JsonName("data")
    val data: Data? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
