/*
 * Holds the tracked order, its tracking data, a progress value and a TrackOrderAdapter on top of
 * CartViewModel2.
 */
package app.viewmodel

import android.app.Application
import app.ui.TrackOrderAdapter
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.track.OrderTrackData

class OrderTrackViewModel(application: Application) : CartViewModel2(application) {

    var order: OrderItem? = null
    val trackingState = TrackOrderAdapter()
    var trackData: OrderTrackData? = null
    var progress: Float? = null

}
