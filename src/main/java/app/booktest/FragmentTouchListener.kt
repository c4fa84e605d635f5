/*
 * Hides the owning fragment's drop-down on every touch and returns false, leaving the touch
 * unconsumed for the view.
 */
package app.booktest

import android.view.MotionEvent
import android.view.View

class FragmentTouchListener(private val owner: ReportTrendsFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        owner.hideDropDown()
        return false
    }
}
