package zalberen.com.zalberen.network.response.incomplete_lead

import app.meta.JsonName

/**
 * Every field defaults to null, so a missing JSON key leaves it null.
 */
data class IncompleteOrderLeadCreateResponse(
    @field:JsonName("data") val data: IncompleteOrderLeadCreateResponseData? = null,
    @field:JsonName("message") val message: String? = null,
    @field:JsonName("status") val status: Int? = null
)
