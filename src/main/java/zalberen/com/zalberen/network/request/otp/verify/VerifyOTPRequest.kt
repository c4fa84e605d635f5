package zalberen.com.zalberen.network.request.otp.verify

import com.google.gson.annotations.SerializedName

/** The login OTP a user typed, with the phone it was sent to. */
data class VerifyOTPRequest(
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("otp")
    val otp: Int? = null
)
