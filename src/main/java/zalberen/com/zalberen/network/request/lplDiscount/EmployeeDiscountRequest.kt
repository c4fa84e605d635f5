package zalberen.com.zalberen.network.request.lplDiscount

import app.meta.b_2

/**
 * This is a single wrapper around Attributes, and its default is null rather than an empty
 * Attributes.
 */
data class EmployeeDiscountRequest(
    @b_2("attributes")
    val attributes: Attributes? = null
)
