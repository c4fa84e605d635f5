/*
 * Gson-mapped OTP request body; unlike the login request, phone is a Long.
 */
package zalberen.com.zalberen.network.request.login

import com.google.gson.annotations.SerializedName

data class OTPRequest(
   @SerializedName("phone")
   val phone: Long?= null,
   @SerializedName("otpType")
   val otpType: Int?=null
)
