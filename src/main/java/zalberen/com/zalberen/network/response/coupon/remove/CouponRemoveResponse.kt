package zalberen.com.zalberen.network.response.coupon.remove

import app.meta.JsonName

/**
 * The top-level status is an Int; the nested Data status is a Boolean.
 */
data class CouponRemoveResponse(

	@field:JsonName("data")
	val data: Data? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("status")
	val status: Int? = null
)
