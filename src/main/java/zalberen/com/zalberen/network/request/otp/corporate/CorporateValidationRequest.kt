package zalberen.com.zalberen.network.request.otp.corporate

import app.meta.JsonName

/**
 * Serialized under the key "attributes", whatever the property name authTypePhone suggests.
 */
data class CorporateValidationRequest(
    @JsonName("attributes")
    val authTypePhone : CorporateAttributes? = null
)
