package zalberen.com.zalberen.network.response.master.state

import app.meta.JsonName

/**
 * All fields are nullable with null defaults, so no key here is required.
 */
data class StateResponse(

	@field:JsonName("data")
	val data: Data? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("status")
	val status: Int? = null
)
