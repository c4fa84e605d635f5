package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.order.history.OrderItem

class TrackOrderClickListener(private val handler: OrderActionHandler, private val item: OrderItem) : View.OnClickListener {

    override fun onClick(view: View) {
        // "track" is the action key the handler receives. No view is passed.
        handler.onActionClick.onAction(null, item, "track")
    }
}
