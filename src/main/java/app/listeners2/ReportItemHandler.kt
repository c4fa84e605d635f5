/*
 * Opens the chosen lab report as a PDF when its email URL is an http or https address; otherwise
 * it shows an error toast and unbinds the download service. The report list is dismissed in both
 * cases.
 */
package app.listeners2

import android.webkit.URLUtil
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem
import zalberen.com.zalberen.ui.activities.MyOrdersActivity
import reports.ui.ReportListFragment

class ReportItemHandler(
    private val activity: MyOrdersActivity,
    private val callback: ReportListFragment
) : (ReportDataItem?) -> Unit {

    override fun invoke(item: ReportDataItem?) {
        val path = item?.emailURL
        // The label is stored even when the path is rejected, and a null item gives an empty
        // suffix.
        activity.reportFileSuffix = item?.label.orEmpty()
        if (path != null && URLUtil.isNetworkUrl(path)) {
            activity.reportUrl = path
            // The invoice URL is cleared so the report URL is the only one set when openPdf runs.
            activity.invoiceUrl = null
            val fileName = with(activity) { viewModel.selectedOrder.buildFileName(reportFileSuffix) }
            activity.openPdf(fileName, fileName, true)
        } else {
            activity.showToast("Invalid report path")
            activity.unbindDownloadService()
        }
        callback.dismiss()
    }
}
