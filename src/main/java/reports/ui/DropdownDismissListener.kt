/*
 * When the date popup closes, the date view's end drawable is reset by passing false to
 * setDrawableEnd.
 */
package reports.ui

import android.widget.PopupWindow
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class DropdownDismissListener(private val activity: ReportsActivityNew) : PopupWindow.OnDismissListener {
    override fun onDismiss() { activity.binding.dateView.dateView.setDrawableEnd(false) }
}
