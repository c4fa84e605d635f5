/*
 * Ties map pan gestures to HereMapsHelper: a pan start cancels any running reverse-geocode job, a
 * pan end syncs the camera target, and other gesture states are ignored.
 */
package app.download.callback

import com.here.sdk.core.Point2D
import com.here.sdk.gestures.GestureState
import com.here.sdk.gestures.PanListener
import zalberen.com.zalberen.ui.helper.HereMapsHelper

class MapPanListener(private val hereMapsHelper: HereMapsHelper) : PanListener {

    override fun onPan(gestureState: GestureState, firstPoint: Point2D, secondPoint: Point2D, amount: Double) {
        when (gestureState) {
            GestureState.BEGIN -> {
                hereMapsHelper.addressViewModel.reverseGeocodeJob?.cancel()
            }
            GestureState.END -> {
                hereMapsHelper.syncCameraTarget()
            }
            else -> {

            }
        }
    }

}
