package app.listeners2

import app.viewmodel.CartViewModel2
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity

fun observeOrderTracking(activity: MyOrderTrackingActivity) {
    // With no order id, nothing is fetched or observed.
    val orderId = activity.orderIdLazy.value as String?
    if (orderId != null) {
        CartViewModel2.fetchPackages(activity.getOrderViewModel(), orderId)
            .observe(activity, ActivityObserver(activity))
    }
}
