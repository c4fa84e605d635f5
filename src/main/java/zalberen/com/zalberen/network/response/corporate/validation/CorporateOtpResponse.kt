package zalberen.com.zalberen.network.response.corporate.validation

import com.google.gson.annotations.SerializedName

/** Reply to a corporate OTP validation. */
data class CorporateOtpResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
