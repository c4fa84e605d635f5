package maps

import com.here.sdk.animation.AnimationListener
import com.here.sdk.animation.AnimationState
import zalberen.com.zalberen.ui.helper.HereMapsHelper

/**
 * When a fly-to animation of the HERE camera ends, the camera target is synced with the address
 * view model (reverse-geocoding the point the camera now shows).
 */
class CameraAnimationListener(private val helper: HereMapsHelper) : AnimationListener {
    override fun onAnimationStateChanged(state: AnimationState) {
        if (state == AnimationState.COMPLETED) helper.syncCameraTarget()
    }
}
