package zalberen.com.zalberen.network.request.profile.update.requestOtp

import app.meta.b_2

/**
 * A default instance carries null attributes rather than an empty Attributes.
 */
data class OtpRequest(
        @b_2("attributes")
        val attributes: Attributes? = null
)
