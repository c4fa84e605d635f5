/*
 * Holds a login reply parsed by Gson, pairing a nested Data payload with message, status and
 * timestamp.
 */
package zalberen.com.zalberen.network.response.login

import com.google.gson.annotations.SerializedName

data class LoginResponse(
		@field:SerializedName("data") val data: Data? = null,
		@field:SerializedName("message") val message: String? = null,
		@field:SerializedName("status") val status: Int? = null,
		@field:SerializedName("timestamp") val timestamp: Int? = null
)
