/*
 * Keeps the map camera clear of the subtitle text on every global layout pass. The text's measured
 * height is stored on the activity and used as the bottom padding plus 10, so a height of 200
 * gives 210. After the padding is set, any pending camera update is applied again.
 */
package app.listeners2

import android.view.ViewTreeObserver
import zalberen.com.zalberen.ui.activities.LabLocationActivity

class MapPaddingLayoutListener(private val activity: LabLocationActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The bottom map padding follows the list's measured height
        activity.cameraPadding = activity.binding.subtitleText.measuredHeight

        activity.googleMap?.setPadding(
            100,
            50,
            100,
            activity.cameraPadding + 10
        )
        activity.cameraUpdate?.let { activity.googleMap?.moveCamera(it) }

    }
}
