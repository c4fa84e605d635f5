/*
 * Wraps CorporateOtpAttributes under the JSON key "attributes"; it defaults to null.
 */
package zalberen.com.zalberen.network.request.otp.corporate.otprequest

import com.google.gson.annotations.SerializedName

data class CorporateOtpRequest(
    @SerializedName("attributes")
    val attributes : CorporateOtpAttributes? = null
)
