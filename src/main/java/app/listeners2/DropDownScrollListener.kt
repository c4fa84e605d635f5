/*
 * Shows or hides the patient drop-down arrow from the list's scroll state.
 */
package app.listeners2

import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class DropDownScrollListener(
    private val activity: MyOrdersActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) is false only at the bottom, so the arrow hides once scrolling
        // has stopped there. Any other state, including dragging at the bottom, shows it.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            CommonUtils.hide(activity.binding.filterState.ivDropDown)
        } else {
            CommonUtils.showView(activity.binding.filterState.ivDropDown)
        }
    }
}
