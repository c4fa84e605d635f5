package zalberen.com.zalberen.network.response

import app.meta.JsonName

/**
 * Data is this package's own Data, not the tests package one.
 */
data class ReferralCodeResponse(

	@JsonName("data")
	val data: Data? = null,

	@JsonName("message")
	val message: String? = null,

	@JsonName("status")
	val status: Int? = null
)
