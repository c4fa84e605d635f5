/*
 * Finishes setting up live tracking once the map scene has loaded. On success, a routing helper
 * for the map view is stored on the activity and registered as its lifecycle observer. Then any
 * order tracking data in the launch extras is applied. A load error leaves everything untouched.
 */
package app.listeners2

import com.here.sdk.mapview.MapError
import com.here.sdk.mapview.MapScene
import zalberen.com.zalberen.network.response.order.track.OrderTrackData
import zalberen.com.zalberen.ui.activities.PhleboLiveTrackingActivity
import zalberen.com.zalberen.ui.helper.HereMapsRoutingHelper

class PhleboLiveTrackingSceneCallback(private val activity: PhleboLiveTrackingActivity) : MapScene.LoadSceneCallback {
    override fun onLoadScene(mapError: MapError?) {
        if (mapError == null) {
            val helper = HereMapsRoutingHelper(activity, activity.binding.hereMapView)
            activity.routingHelper = helper
            activity.lifecycle.addObserver(helper)
            val extras = activity.intent.extras
            if (extras != null) {
                val orderTrackData =
                    extras.getParcelable<OrderTrackData>("orderTrackDetails")
                orderTrackData?.let { activity.applyOrderTrackData(it) }
            }
        }
    }
}
