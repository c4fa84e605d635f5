package app.listeners2

import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.ui.activities.CartActivity

/**
 * A tap on a cart row: a wellness test opens the wellness report dialog; other rows do nothing.
 */
class CartItemClickHandler(private val activity: CartActivity) : (CartTestItem?) -> Unit {
    override fun invoke(item: CartTestItem?) {
        if (item?.isWellNessTest == true) CartOpenDialogAction2(activity)()
    }
}
