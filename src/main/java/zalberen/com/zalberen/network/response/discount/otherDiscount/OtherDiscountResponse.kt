package zalberen.com.zalberen.network.response.discount.otherDiscount

import app.meta.b_2

/**
 * Same shape as the remove response, but data holds Data; all fields default null.
 */
data class OtherDiscountResponse(
    @b_2("data")
    val data: Data? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)
