/*
 * Gson body that nests an AddMultipleTestsToCartAttrs object under the JSON key attributes.
 */
package zalberen.com.zalberen.network.request.cart.add

import com.google.gson.annotations.SerializedName

data class AddMultipleTestsToCart(
    @SerializedName("attributes")
    val attributes: AddMultipleTestsToCartAttrs? = null
)
