package zalberen.com.zalberen.network.request.cart.remove

import app.meta.JsonName

/**
 * This only wraps the attributes under one key, and attributes may itself be left null.
 */
data class RemoveTestRequest(
    @JsonName("attributes")
    val attributes: Attributes? = null
)
