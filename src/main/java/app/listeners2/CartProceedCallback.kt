/*
 * Acts on an action string: only the exact value proceed creates the captured order for the
 * activity, and any other string does nothing.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.CartActivity

class CartProceedCallback(val activity: CartActivity, val order: OrderItem) : (String) -> Unit {
    override fun invoke(action: String) {
        if (action == "proceed") {
            CartActivity.createOrder(activity, order)
        }
    }
}
