/*
 * Holds a Gson-parsed OTP reply; each field defaults to null, so it stays null when its key is
 * absent.
 */
package zalberen.com.zalberen.network.response.login

import com.google.gson.annotations.SerializedName

data class OTPResponse(
		@field:SerializedName("message") val message: String? = null,
		@field:SerializedName("status") val status: Int? = null,
		@field:SerializedName("timestamp") val timestamp: Int? = null
)
