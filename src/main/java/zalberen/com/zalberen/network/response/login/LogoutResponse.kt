package zalberen.com.zalberen.network.response.login

import app.meta.b_2

/**
 * Has no data field, only message, status and timestamp, and each may be null.
 */
data class LogoutResponse(
		@field:b_2("message") val message: String? = null,
		@field:b_2("status") val status: Int? = null,
		@field:b_2("timestamp") val timestamp: Int? = null
)
