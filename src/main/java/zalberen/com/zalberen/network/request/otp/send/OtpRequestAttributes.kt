package zalberen.com.zalberen.network.request.otp.send

import app.meta.JsonName

/** What the OTP is for (e.g. "consent"), who gets it, and for validation the OTP itself. */
data class OtpRequestAttributes(
    @JsonName("auth_type")
    val authType: String? = null,
    @JsonName("email")
    val email: String? = null,
    @JsonName("name")
    val name: String? = null,
    @JsonName("phone_number")
    val phoneNumber: String? = null,
    @JsonName("otp")
    val otp: String? = null
)
