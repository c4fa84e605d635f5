/*
 * Holds one page of cart items, which Gson reads from the JSON key result into cartTest, plus
 * size, count and page values.
 */
package zalberen.com.zalberen.network.response.cart.list

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("result") val cartTest: List<CartTestItem>? = null,
    @SerializedName("size") val size: Int? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("page") val page: Int? = null
)
