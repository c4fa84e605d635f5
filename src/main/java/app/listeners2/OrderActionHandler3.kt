/*
 * Handles a choice from the order options sheet for one order item. The sheet is dismissed and the
 * action name is stored in the view model before any branch runs, so unknown names leave that
 * record behind too. Each known name then leads to one path: an invoice download through the
 * downloader service, a feedback screen, EMI-aware cancel and modify flows with confirmation
 * dialogs, or a child order flow that may first fetch phlebo service types.
 */
package app.listeners2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.liveData
import app.helpers.DateTimeUtils
import app.orders.OrderOptionsFragment
import app.viewmodel.PostIntegerRequestLambda
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.phleborating.PhleboRatingActivity
import zalberen.com.zalberen.service.FileDownloaderService
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OrderActionHandler3(
    private val sheet: OrderOptionsFragment,
    private val activity: MyOrdersActivity,
    private val item: OrderItem
) : (String) -> Unit {
    override fun invoke(action: String) {
        sheet.dismiss()
        activity.viewModel.selectedName = action
        when (action) {
            "invoice" -> {
                // Without an order id the invoice branch ends here, before the service is bound.
                val orderId = item.id ?: return
                // The service is bound only when not already bound, so repeated invoice taps do
                // not bind it again.
                if (!activity.isServiceBound)
                    activity.bindService(
                        Intent(activity, FileDownloaderService::class.java),
                        activity.serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                // The request runs on the IO dispatcher with the order id and request code 9014.
                // Its result goes to the activity through the forwarder, which is observed under
                // the activity's lifecycle.
                val orderDetailLiveData =
                    liveData(Dispatchers.IO, block = PostIntegerRequestLambda(orderId, 9014))
                orderDetailLiveData.observe(
                    activity,
                    ViewModelObserverForwarder(activity)
                )
            }
            "feedBack" -> {
                val bundle = Bundle()
                bundle.putString("surveyType", "order_created")
                bundle.putParcelable("parentOrderItem", item)
                activity.startActivityWithLauncher(
                    PhleboRatingActivity::class.java,
                    bundle,
                    launcher = activity.resultLauncher
                )
            }
            "cancel" -> {
                val emiTag = item.isEMIOrder
                // A null isEMIOrder counts as not EMI, so such an order goes straight to the
                // direct cancel confirmation.
                if (emiTag != null && emiTag) {
                    activity.showAlertDialog(
                        sheet.getString(R.string.cancel_emi_order_msg),
                        function = OrderActionHandler2(
                            item,
                            activity
                        )
                    )
                } else {
                    MyOrdersActivity.confirmOrderCancel(item, activity)
                }
            }
            "modify" -> {
                val emiTag = item.isEMIOrder
                if (emiTag != null && emiTag) {
                    // For EMI orders this branch only shows an alert, with an OK label, an empty
                    // second label and a callback that does nothing.
                    activity.showAlertDialog(
                        activity.getString(R.string.alert_message_emi_order),
                        activity.getString(R.string.ok),
                        "",
                        function = NoOpIntCallback
                    )
                } else {
                    // The user is asked first only when the order has both a wallet applied id and
                    // a true promo cash flag. Otherwise the wallet is removed at once with request
                    // code 9012.
                    if (item.walletInfo?.walletAppliedUniqueId != null && item.isWalletPromoCashSuccess == true) {
                        activity.showAlertDialog(
                            activity.getString(R.string.promo_cash_applied_remove_msg),
                            function = OrderWalletRemoveCallback(
                                item,
                                activity
                            )
                        )
                    } else {
                        // The id comes from the view model's selected order, not from this item.
                        activity.removeWallet(
                            requestCode = 9012,
                            id = activity.viewModel.selectedOrder?.id
                        )
                    }
                }
            }
            "childOrderNew", "childOrder" -> {
                // selectedName was set to the action above, so this test passes only for
                // "childOrder". "childOrderNew" always goes straight to onOrderSelected, and so
                // does any order that is not home collection or whose slot date is not today.
                if (activity.viewModel.selectedName.equals("childOrder") && item.isHomeCollection == true && DateTimeUtils.isToday(
                        item.slotInfo?.slotDate
                    )
                ) {
                    val nonBookedServiceTypeData = activity.viewModel.fetchTestDetails(
                        -1,
                        "phlebo_service_type"
                    )
                    nonBookedServiceTypeData.observe(
                        activity,
                        ObserverWrapper(1, OrderPhleboLambda(item, activity))
                    )
                } else {
                    activity.onOrderSelected(item)
                }
            }
            else -> {
            }
        }
    }
}
