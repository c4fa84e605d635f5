package zalberen.com.zalberen.network.response.cart.remove

import app.meta.b_2

/**
 * Each field defaults to null, so a missing status arrives as null, not zero.
 */
data class CartRemoveTestResponse(
    @b_2("data") val data: Data? = null,
    @b_2("message") val message: String? = null,
    @b_2("status") val status: Int? = null
)
