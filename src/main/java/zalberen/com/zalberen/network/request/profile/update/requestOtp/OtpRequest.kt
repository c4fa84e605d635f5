package zalberen.com.zalberen.network.request.profile.update.requestOtp

import app.meta.JsonName

/**
 * A default instance carries null attributes rather than an empty Attributes.
 */
data class OtpRequest(
        @JsonName("attributes")
        val attributes: Attributes? = null
)
