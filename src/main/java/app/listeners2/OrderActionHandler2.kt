/*
 * Starts cancel confirmation for the held order only when the action is the number 0. Other
 * numbers are ignored, and values that are not numbers throw.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OrderActionHandler2(private val orderItem: OrderItem, private val activity: MyOrdersActivity) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        if ((action as Number).toInt() == 0) MyOrdersActivity.confirmOrderCancel(orderItem, activity)
    }
}
