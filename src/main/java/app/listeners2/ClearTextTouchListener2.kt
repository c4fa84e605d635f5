/*
 * Touch listener that treats a release near the right edge of the wellness search field as a tap
 * on its end icon.
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import zalberen.com.zalberen.ui.activities.WellnessDetailsActivity

class ClearTextTouchListener2(private val activity: WellnessDetailsActivity) : View.OnTouchListener {

    // Clears the search input when the touch is released over its end drawable
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.performClick()
        if (event.action == MotionEvent.ACTION_UP) {
            // Slot 2 of the relative drawables is the end slot, so an end drawable must be set.
            val drawableEnd = activity.binding.searchInput.compoundDrawablesRelative[2]
            val drawableWidth = drawableEnd.bounds.width()
            // Example: with a 40 px drawable and view.right of 1000, any rawX of 920 or more
            // clears.
            if (event.rawX + drawableWidth >= view.right - drawableWidth) {
                activity.binding.searchInput.text?.clear()
                return true
            }
        }
        // Other touches are not consumed, so normal editing still gets them.
        return false
    }
}
