/*
 * Holds a Gson-parsed logout reply with message, status and timestamp, but no payload.
 */
package zalberen.com.zalberen.network.response.login

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
		@field:SerializedName("message") val message: String? = null,
		@field:SerializedName("status") val status: Int? = null,
		@field:SerializedName("timestamp") val timestamp: Int? = null
)
