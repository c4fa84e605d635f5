package zalberen.com.zalberen.network.request.incomplete_lead

import app.meta.JsonName

/**
 * Wraps the lead fields in one attributes field, which defaults to null.
 */
data class IncompleteOrderLeadCreateRequest(
    @JsonName("attributes")
    val attributes: IncompleteOrderLeadCreateRequestAttributes? = null,
)
