/*
 * Gson envelope for the incomplete-lead creation reply. It holds the payload, a message and a
 * numeric status, and absent keys stay null.
 */
package zalberen.com.zalberen.network.response.incomplete_lead

import com.google.gson.annotations.SerializedName

data class IncompleteOrderLeadCreateResponse(
    @field:SerializedName("data") val data: IncompleteOrderLeadCreateResponseData? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("status") val status: Int? = null
)
