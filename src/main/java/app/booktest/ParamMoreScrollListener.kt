/*
 * Hides paramMoreIcon once the list is idle and cannot scroll further right. In every other scroll
 * state it shows the icon.
 */
package app.booktest

import androidx.recyclerview.widget.RecyclerView
import app.helpers.hide
import app.helpers.showView

class ParamMoreScrollListener(private val fragment: ReportTrendsFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView, newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        // A direction of 1 asks about scrolling to the right.
        if (!recyclerView.canScrollHorizontally(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.binding!!.paramMoreIcon.hide()
        } else {
            fragment.binding!!.paramMoreIcon.showView()
        }
    }
}
