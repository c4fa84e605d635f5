/*
 * Toggles the patient drop-down arrow from scroll state: it hides when scrolling stops at the
 * bottom and shows otherwise.
 */
package reports.ui

import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class DropDownScrollListener(private val activity: ReportsActivityNew): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        activity.binding.inPatientList.run {
            // canScrollVertically(1) is false at the bottom; requiring SCROLL_STATE_IDLE keeps the
            // arrow visible while a fling settles.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                CommonUtils.hide(ivDropDown)
            } else CommonUtils.showView(ivDropDown)
        }
    }
}
