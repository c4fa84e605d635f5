package zalberen.com.zalberen.network.response.cart.add

import app.meta.b_2

/**
 * All three fields are nullable and default to null, so callers must null-check status and data.
 */
data class CartAddTestResponse(
    @b_2("data") val data: Data? = null,
    @b_2("message") val message: String? = null,
    @b_2("status") val status: Int? = null
)
