/*
 * Callback that shows a report's parameters grouped by panel, or shows the empty-report layout
 * when the response carries no parameters.
 */
package app.booktest

import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.report.ReportParameterResponse
import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportParametersHandler(private val fragment: AdvancedSummaryFragment) : Function1<ReportParameterResponse, Unit> {
    override fun invoke(report: ReportParameterResponse) {
        // Null data, null parameters and an empty list all count as failure, which is what keeps
        // the non-null assertions below from throwing.
        val success = !report.data?.parameters.isNullOrEmpty()
        if (success) {
            fragment.viewModel.filterLabel = report.data!!.labNumber
            fragment.viewModel.groupParametersByPanel(report.data!!.parameters!!)
            // Grouping must run first because it fills the view model's list; a null list gives
            // the adapter an empty list.
            fragment.advancedAdapter.reports = fragment.viewModel.advancedDataList?.sortedWith(PanelNameComparator<ReportAdvancedData>()) ?: emptyList()
            fragment.advancedAdapter.notifyDataSetChanged()
            CommonUtils.showView(fragment.binding!!.rvSummaryAdvanced)
            CommonUtils.hide(fragment.binding!!.lytNoReports.root)
        } else {
            CommonUtils.showView(fragment.binding!!.lytNoReports.root)
            CommonUtils.hide(fragment.binding!!.rvSummaryAdvanced)
        }
    }
}
