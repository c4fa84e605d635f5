/*
 * Builds the invoice response handler for the manual report screen. A response with a signed URL
 * clears the current report item, stores the invoice and opens its PDF under a file name derived
 * from it. A null response or URL does nothing.
 */
package app.listeners2

import base.BaseActivity
import zalberen.com.zalberen.network.response.invoice.InvoiceData
import zalberen.com.zalberen.ui.activities.ManualReportActivity

fun invoiceCallback(activity: ManualReportActivity): (InvoiceData?) -> Unit = { response ->
    if (response != null && response.signedUrl != null) {
        activity.currentReportItem = null
        activity.invoiceData = response
        val invoiceFileName = BaseActivity.getInvoiceFileName(response)
        activity.openInvoicePdf(invoiceFileName, "Invoice", false)
    }
}
