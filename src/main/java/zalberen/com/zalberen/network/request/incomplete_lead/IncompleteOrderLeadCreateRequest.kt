package zalberen.com.zalberen.network.request.incomplete_lead

import app.meta.b_2

/**
 * Wraps the lead fields in one attributes field, which defaults to null.
 */
data class IncompleteOrderLeadCreateRequest(
    @b_2("attributes")
    val attributes: IncompleteOrderLeadCreateRequestAttributes? = null,
)
