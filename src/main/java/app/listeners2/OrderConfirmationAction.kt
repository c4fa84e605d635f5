/*
 * Deferred action that, when invoked, opens OrderConfirmationActivity's child order sheet for the
 * captured activity and order item.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.OrderConfirmationActivity

class OrderConfirmationAction(val activity: OrderConfirmationActivity, val item: OrderItem) : () -> Unit {
    override fun invoke() {
        OrderConfirmationActivity.showChildOrderSheet(activity = activity, orderItem = item)
    }
}
