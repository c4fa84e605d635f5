/*
 * Handles an action picked on an order in the orders list. It first stores the order and the
 * status key resolved by OrderStatus on the activity's view model, then branches. A null request
 * code means a named action: download the lab report, fetch packages for tracking, confirm a
 * reorder, start payment, or rate the phlebotomist. Any other code opens an options sheet whose
 * choice is handled by OrderActionHandler3.
 */
package app.listeners2

import android.os.Bundle
import app.orders.OrderOptionsFragment
import app.viewmodel.CartViewModel2
import order.util.OrderStatus
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.report.LabReportAttributes
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.phleborating.PhleboRatingActivity
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OrderActionHandler(private val activity: MyOrdersActivity) :
    (Int?, OrderItem, String?) -> Unit {
    override fun invoke(reportRequestCode: Int?, orderItem: OrderItem, actionString: String?) {
        val viewModel = activity.viewModel
        viewModel.selectedOrder = orderItem
        // resolveStatus returns a pair, and only its first value is kept as the selected id.
        val trueKey = OrderStatus.resolveStatus(
            reportRequestCode, orderItem.paymentStatus,
            orderItem.isCashOnCollection,
            orderItem.orderTypeDescription
        )
            .first
        viewModel.selectedId = trueKey
        when (reportRequestCode) {
            null -> {
                // The action string is stored even when it matches none of the cases below, in
                // which case nothing else happens.
                viewModel.selectedName = actionString
                when (actionString) {
                    "download_report" -> {
                        val labNumber = orderItem.labNumber
                        // Without a lab number no request is built and no loading message is
                        // shown.
                        if (labNumber != null) {
                            val request = LabReportRequest(
                                LabReportAttributes(
                                    orderItem.lastName,
                                    labNumber
                                )
                            )
                            activity.showLoadingMessage()
                            viewModel.fetchLabReport(
                                request
                            ).observe(activity, ViewModelObserverForwarder(activity))
                        }
                    }

                    "track" -> {
                        val orderId = orderItem.id
                        if (orderId != null) {
                            activity.viewModel.fetchPackages(orderId)
                                .observe(activity, ViewModelObserverForwarder(activity))
                        }
                    }

                    "reOrder" -> {
                        // Asks for confirmation with the clear-cart message, passing
                        // MyOrdersPatientAction as the dialog's action.
                        activity.showAlertDialog(
                            activity.getString(R.string.clear_cart_msg),
                            activity.getString(R.string.continue_),
                            activity.getString(R.string.cancel),
                            MyOrdersPatientAction(activity)
                        )
                    }

                    "make_payment" -> {
                        // Reads the order back from the view model, where it was set to orderItem
                        // above, and passes 9009 together with its id.
                        val order = viewModel.selectedOrder
                        activity.removeWallet(9009, order?.id)
                    }

                    "phleboRating" -> {
                        val bundle = Bundle()
                        // The whole order is passed to the rating screen as a parcelable under the
                        // key parentOrderItem.
                        bundle.putParcelable("parentOrderItem", orderItem)
                        activity.startActivityWithAnim(
                            PhleboRatingActivity::class.java,
                            bundle
                        )
                    }
                }
            }

            else -> {
                val orderOptionsFragment: OrderOptionsFragment = OrderOptionsFragment()
                // The option handler receives the sheet itself, the activity and the order; the
                // sheet's tag is the fragment class's simple name.
                orderOptionsFragment.onOptionSelected = OrderActionHandler3(orderOptionsFragment, activity, orderItem)
                orderOptionsFragment.show(activity.supportFragmentManager, OrderOptionsFragment::class.java.getSimpleName())
            }
        }
    }
}
