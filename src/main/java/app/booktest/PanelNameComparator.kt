package app.booktest

import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class PanelNameComparator : Comparator<ReportAdvancedData> {
    override fun compare(o1: ReportAdvancedData, o2: ReportAdvancedData): Int {
        // compareValues puts null panel names before every non-null name.
        return compareValues(o1.panelName, o2.panelName)
    }
}
