/*
 * Removes an applied wallet from an order. It reacts only when the wallet type is 0 and ignores
 * every other value.
 */
package app.listeners2

import androidx.lifecycle.liveData
import app.viewmodel.RemoveWalletByIdLambda
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.wallet.WalletRemoveAttributes
import zalberen.com.zalberen.network.request.wallet.WalletRemoveReq
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OrderWalletRemoveCallback(private val orderItem: OrderItem, private val activity: MyOrdersActivity): (Int) -> Unit {
    override fun invoke(walletType: Int) {
        if (walletType == 0){
            // The order id comes from the view model's selected order, not from the orderItem.
            // Either id may be null and is passed into the request unchanged.
            val orderId = activity.viewModel.selectedOrder?.id
            val walletUniqueId = orderItem.walletInfo?.walletAppliedUniqueId
            val request = WalletRemoveReq(WalletRemoveAttributes(walletUniqueId, orderId))

            // The removal runs on the IO dispatcher inside a liveData builder. The result is
            // observed while the activity's lifecycle allows and is passed on to a
            // ViewModelObserverForwarder.
            liveData(Dispatchers.IO, block = RemoveWalletByIdLambda(3005, request)).observe(activity, ViewModelObserverForwarder(activity))
        }
    }
}
