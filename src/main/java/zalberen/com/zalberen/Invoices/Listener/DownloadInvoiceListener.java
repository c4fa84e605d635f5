/*
 * Callback through which a tapped row hands its invoice to the screen.
 */
package zalberen.com.zalberen.Invoices.Listener;

import zalberen.com.zalberen.Invoices.InvoiceModel;

public interface DownloadInvoiceListener {
    public void onDownlaodClick(InvoiceModel invoice);
}
