/*
 * On a new search query, resets paging, empties and refreshes the report list, then reloads from
 * page 1.
 */
package reports.ui

import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class SearchQueryHandler(private val activity: ReportsActivityNew): Function1<String, Unit> {
    override fun invoke(text: String) {
        activity.isLastPage = false
        activity.labReportViewModel.repository.clear()
        activity.labReportViewModel.repository.notifyDataSetChanged()
        activity.loadReports(1)
    }
}
