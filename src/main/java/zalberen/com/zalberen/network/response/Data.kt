package zalberen.com.zalberen.network.response

import app.meta.JsonName

/**
 * Defaults to null, so a no-argument instance has no referral code.
 */
data class Data(
    @JsonName("referral_code")
    val referralCode: String? = null
)
