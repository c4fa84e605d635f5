package zalberen.com.zalberen.network.response.coupon.remove

import app.meta.JsonName

/**
 * The inner data is typed Any?, so its shape is not fixed here.
 */
data class Data(

	@field:JsonName("data")
	val data: Any? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("status")
	val status: Boolean? = null
)
