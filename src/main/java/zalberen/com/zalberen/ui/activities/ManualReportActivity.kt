/*
 * Shows a screen where a lab report is searched by lab number and name, and turns API results into
 * list and invoice updates. onCreate binds the layout by hand into SearchBinding2, sets up the
 * toolbar and report list, and subscribes to the view models' LiveData. handleApiResult receives
 * Loading, Success and Error results and posts response data into reportViewModel's LiveData,
 * which the observers registered in onCreate then consume. The binding must be assigned in
 * onCreate before any error result arrives, because the error branch uses it.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.hide
import app.helpers.showView
import app.listeners2.invoiceCallback
import app.listeners2.ManualReportBackAction
import app.listeners2.ManualReportDataLambda
import app.listeners2.ToolbarMenuClickListener
import androidx.viewbinding.ViewBindings
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.invoice.InvoiceResponse
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import app.databinding.ImageAndTextBinding
import app.databinding.SearchBinding2
import app.databinding.ToolbarBinding
import app.network.Result2
import androidx.core.content.ContextCompat
import reports.ui.LabReportBaseActivity
import app.actions.ReportClickListener

class ManualReportActivity : LabReportBaseActivity() {

    lateinit var binding: SearchBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorStatusBarReport)
        // Binds the layout by hand and fails on the first view that is missing
        val view = layoutInflater.inflate(R.layout.fragment_manual_report_new, null, false)
        // missingId is updated before each lookup, so when a lookup returns null the exception at
        // the end names that view; for example, if etName is absent, missingId is R.id.etName.
        var missingId = R.id.btnGetReport
        val searchButton = ViewBindings.findChildViewById(view, R.id.btnGetReport) as AppCompatButton?
        if (searchButton != null) {
            missingId = R.id.etLabNumber
            val labNumberInput = ViewBindings.findChildViewById(view, R.id.etLabNumber) as AppCompatEditText?
            if (labNumberInput != null) {
                missingId = R.id.etName
                val nameInput = ViewBindings.findChildViewById(view, R.id.etName) as AppCompatEditText?
                if (nameInput != null) {
                    missingId = R.id.img_report
                    // img_report is only required to be present; it is not kept in the binding.
                    if ((ViewBindings.findChildViewById(view, R.id.img_report) as AppCompatImageView?) != null) {
                        missingId = R.id.lytNoReports
                        val noReportsView = ViewBindings.findChildViewById(view, R.id.lytNoReports) as View?
                        if (noReportsView != null) {
                            val listHeader = ImageAndTextBinding.bind(noReportsView)
                            missingId = R.id.rvManualReport
                            val resultList = ViewBindings.findChildViewById(view, R.id.rvManualReport) as RecyclerView?
                            if (resultList != null) {
                                missingId = R.id.tool_bar
                                val toolbarView = ViewBindings.findChildViewById(view, R.id.tool_bar) as View?
                                if (toolbarView != null) {
                                    val listToolbar = ToolbarBinding.bind(toolbarView)
                                    // This cast assumes the inflated root is a ConstraintLayout
                                    // and throws ClassCastException otherwise.
                                    val root = view as ConstraintLayout
                                    binding = SearchBinding2(root, searchButton, labNumberInput, nameInput, listHeader, resultList, listToolbar)
                                    setContentView(root)
                                    setupToolbar(getString(R.string.manual_reports), getString(R.string.need_help), R.drawable.report_button_bg, ManualReportBackAction(this))
                                    binding.listToolbar.menuTitle.setOnClickListener(ToolbarMenuClickListener())
                                    binding.resultList.layoutManager = LinearLayoutManager(this)
                                    // The list adapter is taken from
                                    // labReportViewModel.repository, so the list shows whatever
                                    // that object supplies.
                                    binding.resultList.adapter = labReportViewModel.repository
                                    binding.searchButton.setOnClickListener(ReportClickListener(this, 1))
                                    // These observers are registered only after binding is set, so
                                    // callbacks that touch views find it initialised, and they
                                    // stop with the activity's lifecycle.
                                    reportViewModel.labReportLiveData.observe(this, Observer(ManualReportDataLambda(this)))
                                    reportViewModel.invoiceLiveData.observe(this, Observer(invoiceCallback(this)))
                                    labReportViewModel.selectedPatientId.observe(this, Observer(ManualReportLoadLambda(this)))
                                    var eventData = JSONObject()
                                    eventData.put("screen", "ManualReportActivity")
                                    NotifyEvents.sendNotify(eventData)
                                    // Returning here is the only way to skip the throw below, so
                                    // it is reached only when every required view was found.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onInvoiceOpened() {
        // With no invoice data loaded this does nothing; otherwise it marks the current invoice as
        // downloaded.
        invoiceData?.apply {
            isInvoiceDownloaded = true
        }
    }

    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> {
                showLoadingMessage()
            }

            is Result2.Success -> {
                // Success and Error both close the progress display after a 250 ms delay rather
                // than at once.
                dismissProgressAfter(250L)
                when (result.responseData) {
                    is InvoiceResponse -> {
                        // An invoice response whose status is not 200 posts nothing, so invoice
                        // observers keep their previous value.
                        if ((result.responseData as InvoiceResponse).status == 200) {
                            // postValue hands the value to the main thread, and if several posts
                            // happen before delivery, only the last reaches observers.
                            reportViewModel.invoiceLiveData.postValue((result.responseData as InvoiceResponse).data)
                        }
                    }

                    is LabReportResponse -> {
                        // The whole response is kept in labReportResponse, while only its
                        // labReportData goes to the list observer.
                        labReportResponse = result.responseData as LabReportResponse
                        reportViewModel.labReportLiveData.postValue((result.responseData as LabReportResponse).labReportData)
                    }
                }
            }

            is Result2.Error -> {
                dismissProgressAfter(250L)
                // The base class handles the error first; the request code then selects extra
                // handling specific to this screen.
                super.handleApiResult(result)
                when (result.requestCode) {
                    // For request code 1005 the list is hidden, the empty-state layout is shown,
                    // and null clears the report data.
                    1005 -> {
                        binding.resultList.hide()
                        binding.listHeader.rootLayout.showView()
                        reportViewModel.labReportLiveData.postValue(null)
                    }

                    // For request code 1006 only the invoice data is cleared; other codes get no
                    // extra handling here.
                    1006 -> reportViewModel.invoiceLiveData.postValue(null)
                }
            }
            else -> Unit
        }
    }

    companion object {

        const val DEFAULT_STATUS = 0
    }
}
