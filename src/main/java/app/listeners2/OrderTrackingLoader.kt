/*
 * Loads tracking data for the activity's order. With no order id nothing happens. Otherwise a
 * loading message shows, and an observer bound to the activity's lifecycle forwards the result
 * fetched on the IO dispatcher.
 */
package app.listeners2

import androidx.lifecycle.liveData
import app.viewmodel.FetchByQueryCoroutine
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity

fun loadOrderTracking(activity: MyOrderTrackingActivity) {
    activity.orderId?.let {

        activity.showLoadingMessage()
        liveData(Dispatchers.IO) { FetchByQueryCoroutine(it, 9010) }
            .observe(
                activity,
                ViewModelObserverForwarder(activity)
            )

    }
}
