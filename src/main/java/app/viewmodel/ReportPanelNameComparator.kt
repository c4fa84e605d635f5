/*
 * Sorts report entries by panel name in natural ascending order using compareValues.
 */
package app.viewmodel

import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportPanelNameComparator : Comparator<ReportAdvancedData>
{
  override fun compare(a: ReportAdvancedData, b: ReportAdvancedData) =
      compareValues(a.panelName, b.panelName)
}
