package zalberen.com.zalberen.network.request.discount.otherDiscount

import app.meta.JsonName

/**
 * The whole payload is nested under the "attributes" key, not placed at the JSON root.
 */
data class OtherDiscountRequest(
    @JsonName("attributes")
    var attributes: Attributes? = null
)
