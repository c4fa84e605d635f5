/*
 * Chooses the screen by kind. With 0, the target is cast to the orders activity and its date sort
 * arrow is reset; any other value treats the target as the report trends fragment and resets its
 * filter title.
 */
package app.listeners2

import android.widget.PopupWindow
import app.booktest.ReportTrendsFragment
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

/**
 * Dismiss listener shared by several screens; resets the drop-down indicator of [target].
 */
class PopupDismissListener(private val target: Any, private val kind: Int) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        when (kind) {
            0 -> {
                val activity = target as MyOrdersActivity
                activity.binding.sortState.tvDate.setDrawableEnd(false)
            }
            else -> {
                val fragment = target as ReportTrendsFragment
                // Requires the fragment's binding to be non-null when the popup closes.
                fragment.binding!!.filterBinding.titleText.setDrawableEnd(false)
            }
        }
    }
}
