package zalberen.com.zalberen.network.response.cart.add

import app.meta.JsonName
import zalberen.com.zalberen.network.response.cart.list.CartTestItem

/**
 * This reuses CartTestItem from the list package, so edits to that type change both.
 */
data class Data(
    @JsonName("cartResponse") val cartResponse: CartTestItem? = null
)
