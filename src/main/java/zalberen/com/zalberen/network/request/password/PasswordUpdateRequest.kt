package zalberen.com.zalberen.network.request.password

import app.meta.JsonName

/** A password reset for the identity the OTP check returned. */
data class PasswordUpdateRequest(
    @JsonName("password")
    val password: String? = null,
    @JsonName("phone")
    val phone: String? = null,
    @JsonName("identityId")
    val identityId: String? = null
)
