package zalberen.com.zalberen.network.response.cart.list

import app.meta.JsonName

/**
 * This is the same nullable data/message/status shape as the add and remove responses.
 */
data class CartListResponse(
    @JsonName("data") val data: Data? = null,
    @JsonName("message") val message: String? = null,
    @JsonName("status") val status: Int? = null
)
