/*
 * After the map finishes loading, shows a loading message, then has the tracking activity request
 * directions.
 */
package app.listeners2

import base.BaseActivity
import com.google.android.gms.maps.GoogleMap
import zalberen.com.zalberen.ui.activities.PhleboLiveTrackingActivity

class TrackingCallback(private val activity: PhleboLiveTrackingActivity) : GoogleMap.OnMapLoadedCallback {

    override fun onMapLoaded() {
        BaseActivity.showLoadingMessage(activity)
        activity.requestDirections()
    }
}
