package zalberen.com.zalberen.network.response.cart.list

import app.meta.b_2

/**
 * The property is cartTest but its tag reads "result"; keep that pairing when renaming.
 */
data class Data(
    @b_2("result") val cartTest: List<CartTestItem>? = null,
    @b_2("size") val size: Int? = null,
    @b_2("count") val count: Int? = null,
    @b_2("page") val page: Int? = null
)
