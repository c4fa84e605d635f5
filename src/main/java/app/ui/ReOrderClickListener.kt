/*
 * Sends a tap on an order to the adapter as a "reOrder" selection, with no view.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.order.history.OrderItem

class ReOrderClickListener(
    private val adapter: OrderListAdapter,
    private val order: OrderItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemSelected(null, order, "reOrder")
    }

}
