/*
 * Gson fills this cart list response envelope from JSON keys data, message and status; absent keys
 * stay null.
 */
package zalberen.com.zalberen.network.response.cart.list

import com.google.gson.annotations.SerializedName

data class CartListResponse(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Int? = null
)
