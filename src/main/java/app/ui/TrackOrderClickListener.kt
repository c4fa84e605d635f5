/*
 * Forwards an order row click to the adapter as a "track" selection of that order.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.order.history.OrderItem

class TrackOrderClickListener(private val handler: OrderListAdapter, private val item: OrderItem) : View.OnClickListener {

    override fun onClick(view: View) {
        handler.onItemSelected(null, item, "track")
    }
}
