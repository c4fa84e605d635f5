package zalberen.com.zalberen.network.request.profile.update.validateOtp

import app.meta.JsonName

/**
 * Unlike OtpRequest, attributes is never null; by default it is a VerifyProfileOtpRequest with all
 * fields null.
 */
data class VerifyOtpProfileUpdate(
    @JsonName("attributes")
    val attributes: VerifyProfileOtpRequest = VerifyProfileOtpRequest()
)
