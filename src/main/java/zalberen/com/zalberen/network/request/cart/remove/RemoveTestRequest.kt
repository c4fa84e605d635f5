/*
 * Wraps an Attributes object under the JSON key attributes.
 */
package zalberen.com.zalberen.network.request.cart.remove

import com.google.gson.annotations.SerializedName

data class RemoveTestRequest(
    @SerializedName("attributes")
    val attributes: Attributes? = null
)
