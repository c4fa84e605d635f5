/*
 * Nests Attributes under the JSON key "attributes", defaulting to null.
 */
package zalberen.com.zalberen.network.request.profile.update.requestOtp

import com.google.gson.annotations.SerializedName

data class OtpRequest(
        @SerializedName("attributes")
        val attributes: Attributes? = null
)
