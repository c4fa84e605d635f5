/*
 * Forwards a card click to the adapter's onItemClick with the item bound to that card, and does
 * nothing while onItemClick is null.
 */
package reports.ui

import android.view.View
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem

class ReportItemClickListener (private val adapter : ReportDownloadAdapter, private val item: ReportDataItem?) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onItemClick?.invoke(item)
    }
}
