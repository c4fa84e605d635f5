package zalberen.com.zalberen.network.request.cart.add

import app.meta.JsonName

/**
 * Single-test request; the body nests Attributes under the "attributes" key.
 */
data class AddTestToCartRequest(
    @JsonName("attributes")
    val attributes: Attributes? = null
)
