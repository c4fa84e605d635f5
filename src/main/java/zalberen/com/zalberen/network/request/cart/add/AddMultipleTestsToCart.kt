package zalberen.com.zalberen.network.request.cart.add

import app.meta.JsonName

/**
 * Batch payload nested under "attributes", mirroring AddTestToCartRequest's single-test shape.
 */
data class AddMultipleTestsToCart(
    @JsonName("attributes")
    val attributes: AddMultipleTestsToCartAttrs? = null
)
