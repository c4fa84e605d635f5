/*
 * Wraps the single cart item returned after adding, read from the JSON key cartResponse.
 */
package zalberen.com.zalberen.network.response.cart.add

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.cart.list.CartTestItem

data class Data(
    @SerializedName("cartResponse") val cartResponse: CartTestItem? = null
)
