/*
 * Gson body that nests a single Attributes object under the key attributes.
 */
package zalberen.com.zalberen.network.request.cart.add

import com.google.gson.annotations.SerializedName

data class AddTestToCartRequest(
    @SerializedName("attributes")
    val attributes: Attributes? = null
)
