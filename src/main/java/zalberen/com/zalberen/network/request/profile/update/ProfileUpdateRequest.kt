package zalberen.com.zalberen.network.request.profile.update

import app.meta.JsonName

/**
 * attributes defaults to null, so the no-argument constructor builds a request without attributes.
 */
data class ProfileUpdateRequest(
    @field:JsonName("attributes")
    val attributes: Attributes? = null
)
