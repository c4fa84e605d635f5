package zalberen.com.zalberen.network.response.cart.remove

import app.meta.JsonName

/**
 * Each field defaults to null, so a missing status arrives as null, not zero.
 */
data class CartRemoveTestResponse(
    @JsonName("data") val data: Data? = null,
    @JsonName("message") val message: String? = null,
    @JsonName("status") val status: Int? = null
)
