/*
 * Touch listener for the orders screen that hides the filter panel when a press or release lands
 * outside it. It then resets the search field's icons according to whether the field has text.
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import app.helpers.hide
import app.helpers.setSearchDrawables
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OutsideTouchDismissListener(
    private val activity: MyOrdersActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        with(activity) {
            // Only down and up events are checked, and moves or cancels always return false.
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                // getLocationOnScreen fills in the panel's top-left x and y, which are in the same
                // screen coordinates as rawX and rawY. For example, with the panel at (0, 400) and
                // 600 high, a touch at rawY 1100 is outside it.
                val outRect = IntArray(2)
                binding.filterState.root.getLocationOnScreen(outRect)
                val xLocation = event.rawX.toInt()
                val yLocation = event.rawY.toInt()
                if (
                    (outRect[0] <= xLocation && xLocation <= outRect[0] + binding.filterState.root.width) &&
                    (outRect[1] <= yLocation && yLocation <= outRect[1] + binding.filterState.root.height)) {
                    // Touches inside the panel are not consumed, so the panel's own views still
                    // receive them.
                    return false
                } else if (v.id != binding.filterState.root.id) {
                    if (binding.filterState.root.visibility == View.VISIBLE) {
                        binding.filterState.root.hide()
                        binding.searchInput.setSearchDrawables(
                            !binding.searchInput.text.isNullOrEmpty()
                        )
                        // The touch that closes the panel is consumed, but if the panel is already
                        // hidden the touch falls through with false.
                        return true
                    }
                }
            }
            return false
        }
    }
}
