/*
 * Gson fills this add-to-cart response envelope from JSON keys data, message and status; absent
 * keys stay null.
 */
package zalberen.com.zalberen.network.response.cart.add

import com.google.gson.annotations.SerializedName

data class CartAddTestResponse(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Int? = null
)
