/*
 * Fetches packages for the tracking screen's order and observes them with an ActivityObserver,
 * doing nothing when orderId is null.
 */
package app.listeners2

import app.viewmodel.CartViewModel2
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity

fun observeOrderTracking(activity: MyOrderTrackingActivity) {
    val orderId = activity.orderId
    if (orderId != null) {
        activity.orderViewModel.fetchPackages(orderId)
            .observe(activity, ActivityObserver(activity))
    }
}
