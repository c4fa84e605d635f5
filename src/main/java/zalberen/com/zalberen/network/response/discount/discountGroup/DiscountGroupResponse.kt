package zalberen.com.zalberen.network.response.discount.discountGroup

import app.meta.JsonName

/**
 * Every field defaults to null, so callers must check data and status before use.
 */
data class DiscountGroupResponse(

	@field:JsonName("data")
	val data: Data? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("status")
	val status: Int? = null
)
