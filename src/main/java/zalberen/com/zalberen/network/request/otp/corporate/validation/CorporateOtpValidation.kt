/*
 * Wraps ValidateAttributes under the JSON key "attributes" for a validation request body.
 */
package zalberen.com.zalberen.network.request.otp.corporate.validation

import com.google.gson.annotations.SerializedName

data class CorporateOtpValidation(
    @SerializedName("attributes")
    val attributes : ValidateAttributes? = null
)
