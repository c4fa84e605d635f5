/*
 * Implements one touch listener for two screens, chosen by type. Type 0 treats fragment as a
 * StateSearchFragment and clears its search input when a touch lifts over the end drawable. Any
 * other type treats fragment as a ReportsActivityNew and hides its patient list when a touch goes
 * down outside the list while it is visible. A type that does not match the object's class throws
 * ClassCastException. Returning true consumes the event; false leaves it to the view.
 */
package app.ui.fragments

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class TouchHandler(private val fragment: Any, private val type: Int) : View.OnTouchListener {
    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val stateSearchFragment = fragment as StateSearchFragment
                // performClick runs for every event this branch receives, before the action is
                // checked.
                v.performClick()
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // A touch on the end drawable clears the search input
                    val drawableWidth = stateSearchFragment.binding!!.searchInput.compoundDrawablesRelative[2].bounds.width()
                    // rawX is compared against the view's right edge minus two drawable widths;
                    // for example, with right 1000 and a 50-wide drawable, a lift at rawX 900 or
                    // more clears the text.
                    if (motionEvent.rawX + drawableWidth >= v.right - drawableWidth) {
                        stateSearchFragment.binding!!.searchInput?.text?.clear()
                        return true
                    }
                }
                return false
            }
            else -> {
                val reportsActivityNew = fragment as ReportsActivityNew
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // getLocationOnScreen puts the list's top-left corner in screen pixels,
                    // matching rawX and rawY, so the bounds test below uses one coordinate space.
                    val location = IntArray(2)
                    reportsActivityNew.binding.inPatientList.root.getLocationOnScreen(location)
                    val x = motionEvent.rawX.toInt()
                    val y = motionEvent.rawY.toInt()
                    val left = location[0]
                    val top = location[1]
                    val right = left + reportsActivityNew.binding.inPatientList.root.width
                    // For example, a 300 by 400 list at left 100 and top 200 spans x 100 to 400
                    // and y 200 to 600, so a touch at (50, 300) is outside.
                    val bottom = top + reportsActivityNew.binding.inPatientList.root.height
                    // A touch outside the visible patient list hides it
                    if ((x < left || x > right || y < top || y > bottom) && v.id != reportsActivityNew.binding.inPatientList.root.id
                    ) {
                        if (reportsActivityNew.binding.inPatientList.root.isVisible) {
                            CommonUtils.hide(reportsActivityNew.binding.inPatientList.root)
                            // The search drawables are reset according to whether the patient name
                            // field currently holds text.
                            CommonUtils.setSearchDrawables(reportsActivityNew.binding.edtPatientName, reportsActivityNew.binding.edtPatientName.text.isNullOrEmpty().not())
                            return true
                        }
                    }
                }
                // Reached for events other than touch-down, for touches inside the list and when
                // the list is already hidden.
                return false
            }
        }
    }
}
