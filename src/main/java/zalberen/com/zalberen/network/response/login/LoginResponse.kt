package zalberen.com.zalberen.network.response.login

import app.meta.JsonName

/**
 * Every field is nullable with a null default, so a no-argument instance is valid and callers must
 * null-check.
 */
data class LoginResponse(
		@field:JsonName("data") val data: Data? = null,
		@field:JsonName("message") val message: String? = null,
		@field:JsonName("status") val status: Int? = null,
		@field:JsonName("timestamp") val timestamp: Int? = null
)
