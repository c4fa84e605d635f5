/*
 * Forwards a click on an order row to the adapter, passing the order's status, the order itself
 * and null as the third argument.
 */
package app.ui

import android.view.View

import zalberen.com.zalberen.network.response.order.history.OrderItem

class OrderActionClickListener(
    private val adapter: OrderListAdapter,
    private val order: OrderItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemSelected(order.status, order, null)
    }
}
