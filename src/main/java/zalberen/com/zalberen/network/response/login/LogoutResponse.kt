package zalberen.com.zalberen.network.response.login

import app.meta.JsonName

/**
 * Has no data field, only message, status and timestamp, and each may be null.
 */
data class LogoutResponse(
		@field:JsonName("message") val message: String? = null,
		@field:JsonName("status") val status: Int? = null,
		@field:JsonName("timestamp") val timestamp: Int? = null
)
