package zalberen.com.zalberen.network.response.master.city

import app.meta.b_2

/**
 * Every field defaults to null, so callers must null-check data and status before use.
 */
data class CityResponse(

	@field:b_2("data")
	val data: Data? = null,

	@field:b_2("message")
	val message: String? = null,

	@field:b_2("status")
	val status: Int? = null
)
