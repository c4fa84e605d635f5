/*
 * Wraps Attributes under the top-level JSON key attributes, forming the request body.
 */
package zalberen.com.zalberen.network.request.discount.otherDiscount

import com.google.gson.annotations.SerializedName

data class OtherDiscountRequest(
    @SerializedName("attributes")
    var attributes: Attributes? = null
)
