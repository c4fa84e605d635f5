/*
 * A callback that asks LabReportAdapter2 to handle the given lab number with the view_reports
 * action.
 */
package app.ui

import zalberen.com.zalberen.network.response.report.LabNumbersItem

class ViewDetailsClickListener(
    private val owner: LabReportAdapter2,
    private val labNumber: LabNumbersItem
) : () -> Unit {

    override fun invoke() {
        owner.onReportClick(labNumber, "view_reports")
    }
}
