package zalberen.com.zalberen.network.request.otp.verify

import app.meta.JsonName

/** The login OTP a user typed, with the phone it was sent to. */
data class VerifyOTPRequest(
    @JsonName("phone")
    val phone: String? = null,
    @JsonName("otp")
    val otp: Int? = null
)
