/*
 * Applies a choice from the period popup. The list position becomes the activity's dateRangeType,
 * an LplDateView shows the option text, and the popup is dismissed last. Preset periods hide the
 * date fields and reload from page 1. The custom range shows the date fields and reloads only once
 * both date texts are set. Otherwise it empties the repository and shows the no-reports view.
 */
package reports.ui

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import app.helpers.hide
import app.helpers.showView
import zalberen.com.zalberen.ui.custom.LplDateView
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class PeriodOptionClickListener(
    private val activity: ReportsActivityNew,
    private val view: View,
    private val options: Array<String>,
    private val popup: ListPopupWindow
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        clickedView: View?,
        position: Int,
        id: Long
    ) {
        // List position maps to dateRangeType: 1→6, 2→12, 3→24, 4→25, anything else→3.
        activity.dateRangeType = when (position) {
            1 -> 6
            2 -> 12
            3 -> 24
            4 -> 25
            else -> 3
        }
        if (view is LplDateView) {
            // options needs an entry for every position the list can report, or this indexing
            // throws.
            view.setDate(options[position])
            activity.dateRangeLabel = options[position]
        }
        // 25 selects the custom date range
        if (activity.dateRangeType != 25) {
            activity.binding.dateView.datesGroup.hide()
            activity.currentPage = 1
            activity.loadReports(1)
        } else {
            activity.binding.dateView.datesGroup.showView()

            if (activity.fromDateText == null || activity.toDateText == null) {
                activity.binding.lytNoReports.root.showView()
                activity.labReportViewModel.repository.clear()
                activity.labReportViewModel.repository.notifyDataSetChanged()
            } else {
                activity.currentPage = 1
                activity.loadReports(1)
            }
        }
        popup.dismiss()
    }
}
