package app.listeners2

import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.CartActivity

/**
 * Availability answer for adding tests to a home-collection order: "proceed" creates the order
 * for the parent order's address; any other answer leaves the cart as it is.
 */
class HomeCollectionAction(
    private val activity: CartActivity,
    private val parentOrder: OrderItem
) : (String) -> Unit {
    override fun invoke(action: String) {
        if (action == "proceed") CartActivity.createOrder(activity, parentOrder)
    }
}
