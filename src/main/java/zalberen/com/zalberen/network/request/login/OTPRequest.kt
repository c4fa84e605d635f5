package zalberen.com.zalberen.network.request.login

import app.meta.b_2

/**
 * phone is a Long, so leading zeros or a leading '+' cannot be kept.
 */
data class OTPRequest(
   @b_2("phone")
   val phone: Long?= null,
   @b_2("otpType")
   val otpType: Int?=null
)
