package app.booktest

import androidx.lifecycle.Observer
import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.report.ReportParameterResponse

/** Fills the summary list with the report's parameters, or shows the no-reports view when there are none. */
class ParameterResponseObserver(private val fragment: ReportSummaryFragment) : Observer<ReportParameterResponse> {
    override fun onChanged(value: ReportParameterResponse) {
        val binding = fragment.binding ?: return
        val parameters = value.data?.parameters
        if (!parameters.isNullOrEmpty()) {
            fragment.summaryViewModel.repository.apply { clear(); addAll(parameters) }
            CommonUtils.hide(binding.lytNoReports.root)
            CommonUtils.showView(binding.rvReportSummary)
        } else {
            CommonUtils.showView(binding.lytNoReports.root)
            CommonUtils.hide(binding.rvReportSummary)
        }
    }
}
