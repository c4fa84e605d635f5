/*
 * Applies a choice from a ListPopupWindow of date-range options to MyOrdersActivity (type 0) or to
 * ReportTrendsFragment (any other type). Both branches map the list position to the same code and
 * show the chosen text when the anchor view is an LplDateView. They show the custom date fields
 * only for code 25, reload, and then close the popup.
 */
package app.listeners2

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import app.booktest.ReportTrendsFragment
import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.activities.MyOrdersActivity
import zalberen.com.zalberen.ui.custom.LplDateView

class OptionPickClickListener(
    private val target: Any,
    private val view: View,
    private val options: Array<String>,
    private val dialog: ListPopupWindow,
    private val type: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                val activity = target as MyOrdersActivity
                // Positions 1 to 4 map to 6, 12, 24 and 25, and any other position gives 3; for
                // example, position 4 gives 25.
                activity.dateRangeType = when (position) {
                    1 -> 6
                    2 -> 12
                    3 -> 24
                    4 -> 25
                    else -> 3
                }
                if (view is LplDateView) {
                    // The label shows the option text at the same position that was clicked.
                    view.setDate(options[position])
                }
                if (activity.dateRangeType == 25) {
                    CommonUtils.showView(activity.binding.sortState.datesGroup)
                    // For 25, the reload waits until both the from and to dates are set; until
                    // then the title is shown and the list is hidden.
                    if (activity.fromDateText != null && activity.toDateText != null) {
                        activity.checkDateRangeAndReload()
                    } else {
                        CommonUtils.showView(activity.binding.titleText)
                        CommonUtils.hide(activity.binding.list)
                    }
                } else {
                    CommonUtils.hide(activity.binding.sortState.datesGroup)
                    activity.checkDateRangeAndReload()
                }
                dialog.dismiss()
            }
            else -> {
                val fragment = target as ReportTrendsFragment
                // Uses the same position-to-code mapping as the orders branch.
                fragment.reportsViewModel.columnCount = when (position) {
                    1 -> 6
                    2 -> 12
                    3 -> 24
                    4 -> 25
                    else -> 3
                }
                if (view is LplDateView) {
                    view.setDate(options[position])
                }
                if (fragment.reportsViewModel.columnCount == 25) {
                    // binding!! throws if the fragment's binding is null when the click arrives.
                    CommonUtils.showView(fragment.binding!!.dateView.datesGroup)
                } else {
                    CommonUtils.hide(fragment.binding!!.dateView.datesGroup)
                }
                fragment.loadTrends()
                dialog.dismiss()
            }
        }
    }
}
