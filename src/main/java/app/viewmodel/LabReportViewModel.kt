package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.models.LabReportHeaderItem
import zalberen.com.zalberen.models.LabReportItem
import zalberen.com.zalberen.network.response.invoice.InvoiceData
import zalberen.com.zalberen.network.response.report.labReport.LabReportData

/**
 * headerItems and reportItems are plain lists. Changing them notifies no observer, unlike
 * labReportLiveData and invoiceLiveData.
 */
class LabReportViewModel : ViewModel() {

    val headerItems = ArrayList<LabReportHeaderItem>()

    val reportItems = ArrayList<LabReportItem>()

    val labReportLiveData = MutableLiveData<LabReportData>()

    val invoiceLiveData = MutableLiveData<InvoiceData>()

    /** The reports of an order, looked up by lab number with the patient's phone and id. */
    fun getPatientLabReport(orderId: String, phone: String?, patientId: String?) =
        liveData(Dispatchers.IO) { ThreeStringTask(orderId, phone.orEmpty(), patientId.orEmpty())(this) }

    /** The invoice of a lab number, checked against the patient's last name. */
    fun fetchItem(requestCode: Int, lastName: String, labNumber: String) =
        liveData<Any?>(Dispatchers.IO) { FetchItemAction(requestCode, lastName, labNumber)(this) }
}
