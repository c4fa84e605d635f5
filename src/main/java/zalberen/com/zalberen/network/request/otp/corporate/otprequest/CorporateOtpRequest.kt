package zalberen.com.zalberen.network.request.otp.corporate.otprequest

import app.meta.JsonName

/**
 * Wraps CorporateOtpAttributes under the "attributes" key; defaults to null.
 */
data class CorporateOtpRequest(
    @JsonName("attributes")
    val attributes : CorporateOtpAttributes? = null
)
