/*
 * Accordion-style toggle: it collapses every other expanded report, flips the chosen one and
 * scrolls the list to it.
 */
package app.booktest

import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportAdvancedToggleHandler(private val fragment: AdvancedSummaryFragment) : Function2<ReportAdvancedData, Int, Unit> {
    override fun invoke(report: ReportAdvancedData, position: Int) {
        // For example, with index 2 expanded and position 5 tapped, index 2 collapses and is
        // redrawn, and then position 5 expands.
        for ((index, data) in fragment.advancedAdapter.reports.withIndex()) {
            if (data.isExpanded && position != index) {
                data.isExpanded = false
                fragment.advancedAdapter.notifyItemChanged(index)
            }
        }

        report.isExpanded = !report.isExpanded
        fragment.advancedAdapter.notifyItemChanged(position)
        fragment.binding!!.rvSummaryAdvanced.smoothScrollToPosition(position)
    }
}
