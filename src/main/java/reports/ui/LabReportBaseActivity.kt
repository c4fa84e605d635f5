/*
 * Lets a lab-reports screen fetch reports for a last name and lab number, list them in a
 * ReportListFragment dialog, and open a chosen one as a PDF. onCreate attaches a
 * ReportItemActionHandler to one view model's repository. fetchReports runs LabReportFetch in a
 * liveData block and passes each emission to ViewModelObserverForwarder. The dialog's selection
 * callback calls openReportItem, which replaces the inherited currentReportItem and clears
 * invoiceData before the PDF opens.
 */
package reports.ui

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.liveData

import kotlinx.coroutines.Dispatchers

import app.viewmodel.LabReportFetch
import app.viewmodel.LabReportViewModel
import app.viewmodel.ReportViewModel

import app.listeners2.ViewModelObserverForwarder

import app.helpers.CommonUtils

import zalberen.com.zalberen.models.LabReportItem
import zalberen.com.zalberen.network.request.report.LabReportAttributes
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.response.report.labReport.LabReportData
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem
import zalberen.com.zalberen.ui.activities.LabReportsActivity

abstract class LabReportBaseActivity : LabReportsActivity(){
    var fromDateText: String? = null
    var toDateText: String? = null
    var dateRangeLabel: String? = null
    var selectedReportIndex: Int? = null
    var labReportResponse: LabReportResponse? = null
    /**
     * The JVM name keeps this property's getter from clashing with the getLabReportViewModel()
     * function below; viewModels() creates the activity-scoped view model on first access.
     */
    @get:JvmName("lazyLabReportViewModel")
    val labReportViewModel: ReportViewModel by viewModels()
    /**
     * Renamed for the same reason, since its default getter would clash with getReportViewModel().
     */
    @get:JvmName("lazyReportViewModel")
    val reportViewModel: LabReportViewModel by viewModels()
    var dateRangeType = 3
    companion object {
        const val DEFAULT_INDEX2 = 0
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, so each new activity instance sets a handler that refers to
        // itself.
        getLabReportViewModel().repository.onReportClick = ReportItemActionHandler(this)
    }

    fun fetchReports(retryKey: Int, labNumber: String, lastName: String){
        // Makes sure the view model exists before the request is sent
        getReportViewModel()
        val reportRequest = LabReportRequest(
            LabReportAttributes(
                lastName = lastName,
                labNumbers = labNumber
            )
        )

        // The block runs on the IO dispatcher while this activity's lifecycle is active, and
        // retryKey goes to LabReportFetch unchanged.
        liveData(Dispatchers.IO, block = LabReportFetch(retryKey, reportRequest))
            .observe(this, ViewModelObserverForwarder(this))
    }
    fun getReportViewModel()= reportViewModel

    fun getLabReportViewModel()= labReportViewModel

    /**
     * A null response or report list shows an empty list. A report list that is given must be an
     * ArrayList.
     */
    fun showReportList(response: LabReportData?) {
        val reportList = response?.reportData
        ReportListFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("report_list",
                    (reportList ?: ArrayList<ReportDataItem?>()) as ArrayList<ReportDataItem?>)
            }
            // Picking a report opens it first and only then dismisses the dialog.
            onItemSelected = { reportItem ->
                openReportItem(reportItem)
                dismiss()
            }
        }.show(supportFragmentManager, this::class.simpleName)
    }

    fun openReportItem(reportItem: ReportDataItem?) {
        // A report opened from this list always gets header index 0.
        currentReportItem = LabReportItem(headerIndex = 0, reportItem = reportItem)
        // Invoice data from an earlier item is cleared so it does not carry over to this report.
        invoiceData = null
        val baseFileName = CommonUtils.buildReportFileName(currentReportItem!!)
        // The PDF is marked as not yet downloaded, and the title falls back to "Report" when no
        // report title is selected.
        openReportPdf(
            it = currentReportItem!!,
            fileName = baseFileName,
            fileTitle = selectedReportTitle ?: "Report",
            isFileDownloaded = false
        )
    }

}
