package zalberen.com.zalberen.network.response.cart.list

import app.meta.b_2

/**
 * This is the same nullable data/message/status shape as the add and remove responses.
 */
data class CartListResponse(
    @b_2("data") val data: Data? = null,
    @b_2("message") val message: String? = null,
    @b_2("status") val status: Int? = null
)
