package zalberen.com.zalberen.network.request.otp.corporate.validation

import app.meta.JsonName

/**
 * Same "attributes" wrapper shape as CorporateOtpRequest, carrying ValidateAttributes instead.
 */
data class CorporateOtpValidation(
    @JsonName("attributes")
    val attributes : ValidateAttributes? = null
)
