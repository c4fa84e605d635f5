package zalberen.com.zalberen.network.request.lplDiscount

import app.meta.JsonName

/**
 * This is a single wrapper around Attributes, and its default is null rather than an empty
 * Attributes.
 */
data class EmployeeDiscountRequest(
    @JsonName("attributes")
    val attributes: Attributes? = null
)
