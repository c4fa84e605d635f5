/*
 * Top-level discount request body, nesting Attributes under the JSON key attributes.
 */
package zalberen.com.zalberen.network.request.lplDiscount

import com.google.gson.annotations.SerializedName

data class EmployeeDiscountRequest(
    @SerializedName("attributes")
    val attributes: Attributes? = null
)
