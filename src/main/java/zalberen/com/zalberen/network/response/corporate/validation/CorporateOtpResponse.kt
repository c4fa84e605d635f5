package zalberen.com.zalberen.network.response.corporate.validation

import app.meta.JsonName

/** Reply to a corporate OTP validation. */
data class CorporateOtpResponse(
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
