package zalberen.com.zalberen.network.response.master.city

import app.meta.JsonName

/**
 * Every field defaults to null, so callers must null-check data and status before use.
 */
data class CityResponse(

	@field:JsonName("data")
	val data: Data? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("status")
	val status: Int? = null
)
