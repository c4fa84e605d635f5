package zalberen.com.zalberen.network.response.login

import app.meta.JsonName

/**
 * Same fields as LogoutResponse and no payload. All default to null when omitted.
 */
data class OTPResponse(
		@field:JsonName("message") val message: String? = null,
		@field:JsonName("status") val status: Int? = null,
		@field:JsonName("timestamp") val timestamp: Int? = null
)
