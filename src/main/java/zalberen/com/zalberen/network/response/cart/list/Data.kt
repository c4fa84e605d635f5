package zalberen.com.zalberen.network.response.cart.list

import app.meta.JsonName

/**
 * The property is cartTest but its tag reads "result"; keep that pairing when renaming.
 */
data class Data(
    @JsonName("result") val cartTest: List<CartTestItem>? = null,
    @JsonName("size") val size: Int? = null,
    @JsonName("count") val count: Int? = null,
    @JsonName("page") val page: Int? = null
)
