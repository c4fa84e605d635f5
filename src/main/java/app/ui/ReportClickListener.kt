/*
 * Forwards a click on a report row to the adapter's onItemClick with the bound report.
 */
package app.ui

import android.view.View

import zalberen.com.zalberen.network.response.report.ReportItem

internal class ReportClickListener(val adapter: ReportListAdapter, val report: ReportItem) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClick(report)
    }
}
