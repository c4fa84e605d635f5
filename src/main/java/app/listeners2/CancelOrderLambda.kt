/*
 * Turns a cancellation reason into a cancel-order request for the order summary passed to the
 * confirmation screen, and hands the view model's result to ViewModelObserverForwarder for that
 * activity.
 */
package app.listeners2

import zalberen.com.zalberen.network.request.order.cancel.Attributes
import zalberen.com.zalberen.network.request.order.cancel.CancelOrderRequest
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.ui.activities.OrderConfirmationActivity

class CancelOrderLambda(private val activity: OrderConfirmationActivity) :
    Function1<String, Unit> {
    override fun invoke(reason: String) {
        // An empty reason sends nothing. The order id is null when the extras have no order
        // summary or it holds no order info.
        if (reason.isNotEmpty()) {
            activity.viewModel.cancelOrder(CancelOrderRequest(
                attributes = Attributes(
                    reason = reason,
                    orderId = (activity.intent?.extras?.getParcelable("orderSummary") as OrderSummaryResponse?)?.data?.orderInfo?.firstOrNull()?.id
                )
            ))
                .observe(activity, ViewModelObserverForwarder(activity))
        }
    }
}
