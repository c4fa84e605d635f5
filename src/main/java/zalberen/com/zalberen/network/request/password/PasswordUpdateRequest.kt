package zalberen.com.zalberen.network.request.password

import com.google.gson.annotations.SerializedName

/** A password reset for the identity the OTP check returned. */
data class PasswordUpdateRequest(
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("identityId")
    val identityId: String? = null
)
