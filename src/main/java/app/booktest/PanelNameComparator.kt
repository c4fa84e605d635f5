/*
 * Orders report entries by panel name; null entries and null names sort first.
 */
package app.booktest

import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class PanelNameComparator<T : ReportAdvancedData?> : Comparator<T> {
    override fun compare(ob1: T, ob2: T): Int {
        return compareValues(ob1?.panelName, ob2?.panelName)
    }
}
