package app.ui

import zalberen.com.zalberen.network.response.report.LabNumbersItem

/**
 * When invoked, this passes item to onReportClick together with "view_reports".
 */
class ReportViewAction(
    private val owner: LabReportAdapter2,
    private val item: LabNumbersItem,
) : (() -> Unit) {
    override fun invoke() = owner.onReportClick(item, "view_reports")
}
