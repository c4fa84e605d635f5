/*
 * Makes smooth scrolls in a RecyclerView stop with the target item centred rather than lined up
 * with an edge. smoothScrollToPosition builds a CenterSmoothScroller for the position and passes
 * it to startSmoothScroll, and the scroller's calculateDtToFit supplies the centring distance.
 */
package zalberen.com.zalberen.ui.custom.calendarpicker.adapter

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Returns the parent's centre minus the child's centre and ignores snapPreference: a box
         * of 0..1000 and a view of 100..300 give 500 - 200 = 300.
         */
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
