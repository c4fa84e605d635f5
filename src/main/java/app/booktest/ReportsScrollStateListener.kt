/*
 * Hides the fragment's drop-down arrow only when the list has stopped scrolling and cannot move
 * further down; any other scroll state, including dragging back up, shows it again.
 */
package app.booktest

import androidx.recyclerview.widget.RecyclerView
import app.helpers.hide
import app.helpers.show

class ReportsScrollStateListener(private val fragment: ReportTrendsFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.binding!!.ivDropDown.hide()
        } else {
            fragment.binding!!.ivDropDown.show()
        }
    }
}
