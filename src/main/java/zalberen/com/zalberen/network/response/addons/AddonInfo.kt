package zalberen.com.zalberen.network.response.addons

import app.meta.JsonName

/**
 * One add-on and whether the server marks it eligible.
 */
data class AddonInfo(
    @JsonName("addon")
    val addon: String,
    @JsonName("is_eligible")
    val isEligible: Boolean
)
