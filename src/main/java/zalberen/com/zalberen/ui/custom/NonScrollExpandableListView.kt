package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ExpandableListView

/**
 * ExpandableListView that never scrolls itself: it measures to the full height of its rows, so it
 * can sit inside a scrolling parent and show every group and child.
 */
class NonScrollExpandableListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ExpandableListView(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest size a MeasureSpec can carry, with AT_MOST, lets the list take all the
        // height its rows need.
        val fullHeightSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, fullHeightSpec)
    }
}
