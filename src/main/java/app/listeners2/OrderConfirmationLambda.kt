/*
 * Dismisses the child order popup, then builds an order item from the held summary response, which
 * may be null. It passes that item to runAfterPhleboCheck together with an OrderReorderLambda made
 * from the same item.
 */
package app.listeners2

import app.ui.fragments.ChildOrderPopup
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.ui.activities.OrderConfirmationActivity

class OrderConfirmationLambda(
    val helper: ChildOrderPopup,
    val activity: OrderConfirmationActivity,
    val response: OrderSummaryResponse?
) : Function0<Unit> {
    override fun invoke() {
        helper.dismiss()
        activity.apply {
            response.run {
                buildOrderItem(this).let { item ->
                    activity.runAfterPhleboCheck(
                        OrderReorderLambda(activity, item), item, response
                    )
                }
            }
        }
    }
}
