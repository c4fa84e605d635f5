package zalberen.com.zalberen.network.request.login

import app.meta.JsonName

/**
 * phone is a Long, so leading zeros or a leading '+' cannot be kept.
 */
data class OTPRequest(
   @JsonName("phone")
   val phone: Long?= null,
   @JsonName("otpType")
   val otpType: Int?=null
)
