package app.listeners2

import e9.b_2
import zalberen.com.zalberen.ui.activities.PhleboLiveTrackingActivity

class TrackingCallback(private val activity: PhleboLiveTrackingActivity) : b_2.i_2 {

    /**
     * The loading message is shown before directions are requested.
     */
    override fun b() {
        showLoadingMessage(activity)
        activity.requestDirections()
    }
}
