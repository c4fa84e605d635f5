package zalberen.com.zalberen.network.request.otp.send

import com.google.gson.annotations.SerializedName

/** What the OTP is for (e.g. "consent"), who gets it, and for validation the OTP itself. */
data class OtpRequestAttributes(
    @SerializedName("auth_type")
    val authType: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("otp")
    val otp: String? = null
)
