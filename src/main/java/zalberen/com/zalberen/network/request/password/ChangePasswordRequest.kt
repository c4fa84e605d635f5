package zalberen.com.zalberen.network.request.password

import com.google.gson.annotations.SerializedName

/** A new password for the account of the given phone, typed twice. */
data class ChangePasswordRequest(
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("confirmPassword")
    val confirmPassword: String? = null
)
