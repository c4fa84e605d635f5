/*
 * For each query, shows the cart screen's loading message, then observes the download-report
 * result with a new forwarder owned by the activity.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.CartActivity

internal class CartQueryObserver(private val activity: CartActivity) : (String) -> Unit {
    override fun invoke(query: String) {
        activity.showLoadingMessage()
        activity.cartViewModel.downloadReport(query).observe(activity, ViewModelObserverForwarder(activity))
    }
}
