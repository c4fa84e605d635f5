/*
 * Opens the child-order sheet for the captured order by passing it and the activity to
 * OrderConfirmationActivity.showChildOrderSheet.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.OrderConfirmationActivity

class OrderReorderLambda(
    private val activity: OrderConfirmationActivity,
    private val order: OrderItem
) : () -> Unit {
    override fun invoke() {
        OrderConfirmationActivity.showChildOrderSheet(activity, order)
    }
}
