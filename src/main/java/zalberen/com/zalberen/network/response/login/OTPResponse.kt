package zalberen.com.zalberen.network.response.login

import app.meta.b_2

/**
 * Same fields as LogoutResponse and no payload. All default to null when omitted.
 */
data class OTPResponse(
		@field:b_2("message") val message: String? = null,
		@field:b_2("status") val status: Int? = null,
		@field:b_2("timestamp") val timestamp: Int? = null
)
