package zalberen.com.zalberen.network.request.cart.remove

import app.meta.b_2

/**
 * This only wraps the attributes under one key, and attributes may itself be left null.
 */
data class RemoveTestRequest(
    @b_2("attributes")
    val attributes: Attributes? = null
)
