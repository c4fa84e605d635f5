package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import zalberen.com.zalberen.models.LabReportHeaderItem
import zalberen.com.zalberen.models.LabReportItem
import zalberen.com.zalberen.network.response.invoice.InvoiceData
import zalberen.com.zalberen.network.response.report.labReport.LabReportData

/**
 * headerItems and reportItems are plain lists. Changing them notifies no observer, unlike
 * labReport and invoice.
 */
class LabReportViewModel : ViewModel() {

    val headerItems = ArrayList<LabReportHeaderItem>()

    val reportItems = ArrayList<LabReportItem>()

    val labReport = MutableLiveData<LabReportData>()

    val invoice = MutableLiveData<InvoiceData>()
}
