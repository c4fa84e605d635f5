/*
 * Cancels the view model's selected order with the given reason, forwards the request result to
 * MyOrdersActivity, and sends an ORDER_CANCEL event through NotifyEvents.
 */
package app.listeners2

import base.BaseActivity
import app.viewmodel.CartViewModel2
import order.util.NotifyEvents
import zalberen.com.zalberen.network.request.order.cancel.Attributes
import zalberen.com.zalberen.network.request.order.cancel.CancelOrderRequest
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class CancelOrderReasonAction(private val activity: MyOrdersActivity) : (String) -> Unit {
    override fun invoke(reason: String) {
        BaseActivity.showLoadingMessage(activity)
        // The loading message is shown first. With an empty reason, neither the request nor the
        // event is sent.
        if (reason.isNotEmpty()) {
            val order = activity.viewModel.selectedOrder
            activity.viewModel.cancelOrder(
                CancelOrderRequest(Attributes(reason, order?.id))
            ).observe(activity, ViewModelObserverForwarder(activity))

            val selectedOrder = activity.viewModel.selectedOrder
            // selectedOrder is read again here, and a null order sends an empty id in the event.
            NotifyEvents.welmeTix("ORDER_CANCEL", NotifyEvents.buildReasonNotify(selectedOrder?.id ?: "", reason))
        }
    }
}
