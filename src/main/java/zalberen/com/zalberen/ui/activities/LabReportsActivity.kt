package zalberen.com.zalberen.ui.activities

import app.ui.LabReportAdapter
import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.network.Result2 as Result
import base.BaseActivity
import databinding.ActivityLabReportsBinding
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.LabReportHeaderItem
import zalberen.com.zalberen.models.LabReportItem
import zalberen.com.zalberen.network.response.invoice.InvoiceData
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem
import zalberen.com.zalberen.service.FileDownloaderService
import app.helpers.ConfirmChoice
import app.helpers.PermissionUtils
import app.helpers.SecurePreferences
import app.helpers.StorageDirs
import app.helpers.CommonUtils.buildReportFileName
import app.helpers.hide
import app.helpers.CommonUtils.showChoiceDialog
import app.helpers.showView
import app.viewmodel.LabReportViewModel
import java.io.File
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * LabReportsActivity is responsible for displaying a list of lab reports for a patient.
 *
 * This activity provides users with the ability to view, download, and interact with their lab reports.
 * It handles various interactions such as opening PDF files, downloading files, managing storage permissions,
 * and displaying reports in a structured manner. The activity observes changes from [LabReportViewModel]
 * and updates the UI accordingly.
 */
open class LabReportsActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[LabReportViewModel::class.java] }


    /** Binding for the XML views. */
    private lateinit var binding: ActivityLabReportsBinding

    /** Indicates whether the file downloader service is bound. */
    private var isServiceBound = false

    /** The file downloader service instance. */
    private var downloaderService: FileDownloaderService? = null

    /** Currently selected lab report item for actions such as downloading or viewing. */
    private var selectedReportItem: LabReportItem? = null

    /** Title of the currently selected report. */
    var selectedReportTitle: String? = null

    /** Adapter for managing the list of lab reports in the UI. */
    private var reportAdapter: LabReportAdapter? = null

    /** Current lab report item being processed for actions. */
    var currentReportItem: LabReportItem? = null

    /** Data for the invoice associated with the lab reports. */
    var invoiceData: InvoiceData? = null

    /**
     * ServiceConnection to manage the binding lifecycle of the file downloader service.
     *
     * This connection handles the binding and unbinding of the service, ensuring
     * the activity can interact with the service to download files.
     * It also observes the download status and updates the UI accordingly.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            isServiceBound = true
            val binder = service as FileDownloaderService.LocalBinder
            this@LabReportsActivity.downloaderService = binder.getService()
            // The observer is bound to this activity's lifecycle, so it stops receiving download
            // results once the activity is destroyed.
            downloaderService?.downloadStatus?.observe(this@LabReportsActivity) { downloadComplete ->
                dismissProgressQuick()
                // Only an explicit true counts as success; false and null both lead to the failure
                // toast.
                if (downloadComplete == true) {
                    val reportItem = currentReportItem
                    reportItem?.apply {
                        isReportDownloaded = true

                        // Only the row at the adapter's selectedPosition is redrawn to show its
                        // downloaded state.
                        reportAdapter?.let { it.notifyItemChanged(it.selectedPosition) }
                        // The PDF opens automatically only when the finished download is the
                        // report last passed to openReportPdf. A download started from the other
                        // row action just marks the row as downloaded.
                        if (selectedReportItem == currentReportItem) {
                            val fileName = buildReportFileName(this)

                            openReportPdf(
                                this,
                                fileName,
                                selectedReportTitle ?: "Report",
                                true
                            )
                        }
                    }

                    // Any held invoice is also opened after every successful download, whichever
                    // file actually finished.
                    invoiceData?.let {
                        openInvoicePdf(getInvoiceFileName(it), "Invoice", true)
                    }

                } else {
                    showToast("Download failed please try again.")
                }
            }
        }

        // Android calls this only when the service connection is lost unexpectedly, not on
        // unbindService, which is why unbindDownloaderService clears the flag itself.
        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceBound = false
        }
    }

    /**
     * Initializes the file downloader service if it is not already bound.
     */
    override fun init() {
        // The flag becomes true only in onServiceConnected, which runs asynchronously after
        // bindService returns.
        if (!isServiceBound) {
            bindService(
                Intent(this, FileDownloaderService::class.java),
                serviceConnection,
                BIND_AUTO_CREATE
            )
        }
    }

    /**
     * Called when the activity is first created.
     *
     * Initializes the UI, sets up the toolbar, and begins observing relevant data.
     *
     * @param savedInstanceState The saved instance state bundle, containing data that may have been saved previously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar(binding.toolbarCont.toolBar, true, true,
            getString(R.string.reports)
        )

        // Binding starts here so downloaderService is available before any download is requested;
        // downloadPendingFiles starts nothing while it is null.
        init()

        var intentResponse: LabReportResponse? = null
        val fromScreen = intent.extras?.getString("fromScreen")



        // Both of these sources supply report data through the intent and return before the
        // order-based fetch below.
        when (fromScreen) {

            "linkReport" -> {
                // The report data is passed in directly, so no API call is made here
                intentResponse = intent.extras?.getParcelable("reportData")

                intentResponse?.let {
                    handleReportResponse(it)
                }
                return

            }

            "linkedSaved" -> {
                // A missing extra still produces a one-element list holding null, which
                // displayReports shows with an empty date.
                val reportDataItem = intent.extras?.getParcelable<ReportDataItem>("linkedReport")

                displayReports(listOf(reportDataItem))

                return

            }

        }


        // Otherwise the reports are fetched for the given order
        intent.extras?.getString("labReportOrderId")?.let { orderId ->
            viewModel.getPatientLabReport(
                orderId = orderId,
                phone = intent.extras?.getString("phone"),
                patientId = intent.extras?.getString("patientId")
            ).observe(this) { handleApiResult(it) }
        }
    }

    /**
     * Called when the activity is being destroyed.
     *
     * Unbinds the service if it is bound.
     */
    final override fun onDestroy() {
        super.onDestroy()
        unbindDownloaderService()
    }

    /**
     * Handles the results of a permissions request.
     *
     * If the storage permission is granted, it attempts to download any pending files.
     *
     * @param requestCode The request code passed when requesting permissions.
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        // Code 34 matches the request made in requestStoragePermission; only one permission is
        // requested there, so only the first result is checked.
        if (requestCode == 34 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadPendingFiles()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Handles the result of the API call.
     *
     * Depending on the result (Loading, Success, or Error), this method updates the UI accordingly.
     *
     * @param state The current [Result] of the API call.
     */
    override fun <T> handleApiResult(state: Result<out T>) {
        when (state) {
            is Result.Loading -> {
                showLoadingMessage()
            }

            is Result.Success -> {
                // On both success and error, progress is dismissed after a 250 ms delay.
                dismissProgressAfter(250L)
                val response = state.responseData
                // A successful result whose status is not 200 changes nothing on screen.
                if (response is LabReportResponse && response.status == 200) {
                    handleReportResponse(response)
                }
            }

            is Result.Error -> {
                dismissProgressAfter(250L)
                super.handleApiResult(state)
            }

            else -> {}
        }
    }

    /**
     * Marks the invoice as downloaded and unbinds the downloader service.
     */
    open fun onInvoiceOpened() {
        invoiceData?.isInvoiceDownloaded = true
        unbindDownloaderService()
    }

    /**
     * Handles the response from the API when fetching lab reports.
     *
     * @param response The [LabReportResponse] containing the lab report data.
     */
    private fun handleReportResponse(response: LabReportResponse) {
        // A null labReportData or reportData leaves the empty-state view as it is; only an empty
        // list shows it.
        response.labReportData?.reportData?.let {
            if (it.isNotEmpty()) {
                binding.tvNoReports?.hide()
                displayReports(it)
            } else {
                binding.tvNoReports?.showView()
            }
        }
    }

    /**
     * Displays the list of lab reports in the UI.
     *
     * @param reportList The list of [ReportDataItem] containing lab report details.
     */
    private fun displayReports(reportList: List<ReportDataItem?>) {
        var index = 0
        var lastHeaderDate: String? = null
        viewModel.headerItems.clear()
        viewModel.reportItems.clear()
        // Create a date header for the reports
        for (report in reportList) {
            // A null item or a missing creationTime gives an empty date string, so such reports
            // are grouped under a header with empty text.
            val creationTime = report?.creationTime ?: ""
            var formattedReportDate = ""
            if (creationTime.isNotEmpty()) {
                // Server dates come as yyyy-MM-dd and are shown as dd-MM-yyyy
                val serverDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(creationTime)
                val outputFormat: Format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                formattedReportDate = outputFormat.format(serverDate?.time)
            }

            if (index == 0 || index - 1 >= 0 && !formattedReportDate.equals(
                    lastHeaderDate
                )
            ) {
                viewModel.headerItems.add(
                    LabReportHeaderItem(formattedReportDate)
                )
                lastHeaderDate = formattedReportDate
                index++
            }
            // headerIndex is the index of the latest header, so items under the first header get
            // 0.
            val labReportItem = LabReportItem(
                headerIndex = viewModel.headerItems.size - 1, reportItem = report
            )

            val fileName = buildReportFileName(labReportItem)

            // A report downloaded in an earlier session is recognised by its file name in the
            // documents directory.
            labReportItem.isReportDownloaded = File(
                StorageDirs.documentsDir, fileName
            ).exists()

            // Headers and items are kept in the ViewModel; the lists are cleared at the start of
            // each call before being rebuilt.
            viewModel.reportItems.add(labReportItem)
        }


        reportAdapter = LabReportAdapter(this, viewModel.headerItems, viewModel.reportItems)
        reportAdapter?.onItemClick = { item, _ ->
            currentReportItem = item

            val fileName = buildReportFileName(item)
            // A tapped report always gets the second reportMark entry as its viewer title, not a
            // per-report name.
            val reportName = resources.getStringArray(R.array.reportMark)[1]

            val file = File(StorageDirs.documentsDir, fileName)
            val hasFile = file.exists()

            val fileUrl = item.reportItem?.emailURL
            // A row already downloaded opens; any other row is a download request, which starts
            // only when the file is absent locally and the report has an emailURL.
            if (item.isReportDownloaded) {
                openReportPdf(item, fileName, reportName, hasFile)
            } else {
                if (!hasFile && fileUrl != null) {
                    requestStoragePermission()
                }
            }
        }

        binding.rvlabReportList?.apply {
            adapter = reportAdapter
            val sectionAdapter = StickyRecyclerHeadersDecoration(reportAdapter)
            // Sticky headers are inserted at the front of the decoration list and the divider is
            // appended at the end.
            addItemDecoration(sectionAdapter, 0)
            addItemDecoration(
                DividerItemDecoration(
                    this@LabReportsActivity, DividerItemDecoration.VERTICAL
                ), -1
            )
        }
    }


    /**
     * Opens the invoice PDF for viewing.
     *
     * @param fileName The name of the PDF file.
     * @param reportName The name to display for the PDF.
     * @param isFileDownloaded Indicates whether the file is already downloaded.
     */
    fun openInvoicePdf(fileName: String, reportName: String, isFileDownloaded: Boolean) {
        val file = File(StorageDirs.documentsDir, fileName)

        if (file.exists()) {
            unbindDownloaderService()

            val uri = Uri.fromFile(file)

            val bundle = Bundle().apply {
                putParcelable("labReportUri", uri)
                putString("labReportName", "Invoice")
            }
            startActivityWithAnim(PdfViewerActivity::class.java, bundle = bundle, requestCode = 12)
            // onInvoiceOpened unbinds again, which does nothing here because the flag was already
            // cleared above.
            onInvoiceOpened()
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Opens the lab report PDF for viewing.
     *
     * @param it The [LabReportItem] containing the report details.
     * @param fileName The name of the PDF file.
     * @param fileTitle The name to display for the PDF.
     * @param isFileDownloaded Indicates whether the file is already downloaded.
     */
    fun openReportPdf(
        it: LabReportItem,
        fileName: String,
        fileTitle: String,
        isFileDownloaded: Boolean
    ) {
        val file = File(StorageDirs.documentsDir, fileName)

        // This is recorded before the existence check so that, when a download is needed, the
        // completion observer reopens this same report.
        selectedReportItem = it
        selectedReportTitle = fileTitle

        // When the file is missing, a download is triggered instead; on success the service
        // observer calls back here with the new file.
        if (file.exists()) {
            unbindDownloaderService()

            val uri = Uri.fromFile(file)

            val bundle = Bundle().apply {
                putParcelable("labReportUri", uri)
                putString("labReportName", fileTitle)
                putBoolean("isFileDownloaded", isFileDownloaded)
            }
            startActivityWithAnim(PdfViewerActivity::class.java, bundle = bundle, requestCode = 12)
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Checks for storage permissions and initiates the downloading of pending files if granted.
     *
     * For Android Q and above, it checks the storage access preference and prompts the user if needed.
     * For older versions, it requests the WRITE_EXTERNAL_STORAGE permission.
     */
    private fun requestStoragePermission() {
        // From Q onward no runtime permission is requested; consent is the app-stored
        // "storageAccess" flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val isStorageAccessGranted =
                SecurePreferences.getDefault()?.getBoolean("storageAccess", false)
            // If preferences are unavailable, this is null, so the dialog is skipped and the
            // download starts directly.
            if (isStorageAccessGranted == false) {
                showChoiceDialog(
                    this,
                    getString(R.string.storage_permission_prompt_title),
                    getString(R.string.camera_storage_permission_prompt_msg),
                    getString(R.string.camera_storage_permission_prompt_desc),
                    resources.getStringArray(R.array.camera_storage_permission)
                ) {
                    if (it == ConfirmChoice.YES) {
                        // Consent is remembered, so later downloads skip this dialog.
                        SecurePreferences.getDefault()!!.putBoolean("storageAccess", true)
                        downloadPendingFiles()
                    }
                }
            } else {
                downloadPendingFiles()
            }
        } else {
            // A true result downloads now; request code 34 routes a later grant through
            // onRequestPermissionsResult.
            if (PermissionUtils.requestPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    34,
                    getString(R.string.permission_required_for_report_view)
                )
            ) {
                downloadPendingFiles()
            }
        }
    }

    /**
     * Unbinds the downloader service if it is currently bound.
     */
    private fun unbindDownloaderService() {
        if (isServiceBound) {
            unbindService(serviceConnection)
            // unbindService does not trigger onServiceDisconnected, so the flag must be cleared
            // here.
            isServiceBound = false
        }
    }

    /**
     * Initiates the download of pending files if they exist.
     *
     * This method checks for any file downloads that are pending and starts the download process if
     * a valid URL is available.
     */
    private fun downloadPendingFiles() {
        // Both the current report and any held invoice are downloaded when they have URLs, each to
        // its own file name.
        currentReportItem?.let { item ->
            item.reportItem?.emailURL?.let { downloadUrl ->
                showLoadingMessage()
                downloaderService?.startDownload(
                    StorageDirs.documentsDir,
                    downloadUrl,
                    currentReportItem?.let { buildReportFileName(it) } ?: ""
                )
            }
        }

        invoiceData?.let { invoice ->
            invoice.signedUrl?.let { downloadUrl ->
                showLoadingMessage()
                downloaderService?.startDownload(
                    StorageDirs.documentsDir,
                    downloadUrl,
                    getInvoiceFileName(invoice)
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }
}
