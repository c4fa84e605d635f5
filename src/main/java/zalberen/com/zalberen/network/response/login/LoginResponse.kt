package zalberen.com.zalberen.network.response.login

import app.meta.b_2

/**
 * Every field is nullable with a null default, so a no-argument instance is valid and callers must
 * null-check.
 */
data class LoginResponse(
		@field:b_2("data") val data: Data? = null,
		@field:b_2("message") val message: String? = null,
		@field:b_2("status") val status: Int? = null,
		@field:b_2("timestamp") val timestamp: Int? = null
)
