package zalberen.com.zalberen.network.request.payment

import app.meta.JsonName

/**
 * Unlike the other wrappers, attributes has no default and cannot be null.
 */
data class DortaRixSessionPayloadRequest(
    @field:JsonName("attributes")
    val attributes: SessionPayload
)
