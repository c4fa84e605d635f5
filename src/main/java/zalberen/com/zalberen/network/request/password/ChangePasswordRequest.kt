package zalberen.com.zalberen.network.request.password

import app.meta.JsonName

/** A new password for the account of the given phone, typed twice. */
data class ChangePasswordRequest(
    @JsonName("phone")
    val phone: String? = null,
    @JsonName("password")
    val password: String? = null,
    @JsonName("confirmPassword")
    val confirmPassword: String? = null
)
