package zalberen.com.zalberen.network.request.otp.send

import app.meta.JsonName

/** Body of the patient service's otp and otp/validate calls. */
data class OtpRequest(
    @JsonName("attributes")
    val attributes: OtpRequestAttributes? = null
)
