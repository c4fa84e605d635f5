/*
 * Forwards the chosen action string, with the stored activity and the possibly null order summary,
 * to the activity's static order flow handler.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.ui.activities.OrderConfirmationActivity

class OrderConfirmationCallback2(
    private val activity: OrderConfirmationActivity,
    private val response: OrderSummaryResponse?
) : (String) -> Unit {
    override fun invoke(action: String) {
        OrderConfirmationActivity.showOrderFlow(activity, response, action)
    }
}
