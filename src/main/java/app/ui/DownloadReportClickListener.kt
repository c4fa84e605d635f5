/*
 * Forwards every click to the order adapter's onItemSelected for its order item, with a null first
 * argument and the action "download_report".
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.order.history.OrderItem

internal class DownloadReportClickListener(
    private val owner: OrderListAdapter,
    private val item: OrderItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onItemSelected(null, item, "download_report")
    }
}
