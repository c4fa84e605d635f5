package zalberen.com.zalberen.network.request.familyconsent

import app.meta.JsonName

/**
 * Unlike the other requests, attributes is non-null with no default, so callers must supply it.
 */
data class UpdateFamilyRelationRequest(
    @field:JsonName("attributes")
    val attributes: UpdateFamilyRelationAttributes
)
