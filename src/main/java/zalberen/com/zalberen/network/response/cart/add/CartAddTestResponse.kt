package zalberen.com.zalberen.network.response.cart.add

import app.meta.JsonName

/**
 * All three fields are nullable and default to null, so callers must null-check status and data.
 */
data class CartAddTestResponse(
    @JsonName("data") val data: Data? = null,
    @JsonName("message") val message: String? = null,
    @JsonName("status") val status: Int? = null
)
