package zalberen.com.zalberen.network.request.profile.update.validateOtp

import app.meta.b_2

/**
 * Unlike OtpRequest, attributes is never null; by default it is a VerifyProfileOtpRequest with all
 * fields null.
 */
data class VerifyOtpProfileUpdate(
    @b_2("attributes")
    val attributes: VerifyProfileOtpRequest = VerifyProfileOtpRequest()
)
