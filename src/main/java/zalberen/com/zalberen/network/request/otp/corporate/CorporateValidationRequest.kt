/*
 * Wraps CorporateAttributes under the JSON key "attributes", whatever the property authTypePhone
 * is named.
 */
package zalberen.com.zalberen.network.request.otp.corporate

import com.google.gson.annotations.SerializedName

data class CorporateValidationRequest(
    @SerializedName("attributes")
    val authTypePhone : CorporateAttributes? = null
)
